/*
 * Wraps a dialog layout of a plain View, a TextView and an ImageView under a ConstraintLayout
 * root. inflate builds it from dialog_sticker_created2 and bind resolves the three children by id.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import sticker.ly.R;

/** View binding of layout dialog_sticker_created2. */
public final class DialogStickerCreated2Binding {
    private final ConstraintLayout rootView;
    public final View line;
    public final TextView publisherText;
    public final ImageView stickerFrame;

    /**
     * Each argument is stored as given; a null view passed here stays null in its field.
     */
    public DialogStickerCreated2Binding(ConstraintLayout rootView, View line, TextView publisherText, ImageView stickerFrame) {
        this.rootView = rootView;
        this.line = line;
        this.publisherText = publisherText;
        this.stickerFrame = stickerFrame;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogStickerCreated2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_sticker_created2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogStickerCreated2Binding bind(View root) {
        // line is typed as a plain View, so any view type under id line binds. publisher_text and
        // sticker_frame must be a TextView and an ImageView, or the cast throws.
        return new DialogStickerCreated2Binding((ConstraintLayout) root, root.findViewById(R.id.line),
                root.findViewById(R.id.publisher_text), root.findViewById(R.id.sticker_frame));
    }
}
