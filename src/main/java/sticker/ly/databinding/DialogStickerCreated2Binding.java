package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import sticker.ly.R;

/** View binding of layout dialog_sticker_created2. */
public final class DialogStickerCreated2Binding {
    private final ConstraintLayout rootView;
    public final View line;
    public final TextView publisherText;
    public final ImageView stickerFrame;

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

    public static DialogStickerCreated2Binding bind(View rootView) {
        int[] ids = {R.id.line, R.id.publisher_text, R.id.sticker_frame};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
        }
        return new DialogStickerCreated2Binding((ConstraintLayout) rootView, (View) views[0], (TextView) views[1], (ImageView) views[2]);
    }
}
