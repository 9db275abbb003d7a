/*
 * Gives a fragment typed access to the pack-creation screen's button, two text editors and options
 * image, so nothing needs a per-use lookup. inflate builds the view tree and passes it to bind.
 * bind reads the four children by id and wraps them with the root. getRoot returns that root for
 * the fragment to show.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import sticker.ly.R;

/** View binding of layout fragment_new_pack (also edit_pack: the same views). */
public final class FragmentNewPackBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton addToWhatsapp;
    public final TextInputEditText authorEditor;
    public final TextInputEditText packNameEditor;
    public final ImageView stickerOptions;

    public FragmentNewPackBinding(ConstraintLayout rootView, MaterialButton addToWhatsapp, TextInputEditText authorEditor,
                                  TextInputEditText packNameEditor, ImageView stickerOptions) {
        this.rootView = rootView;
        this.addToWhatsapp = addToWhatsapp;
        this.authorEditor = authorEditor;
        this.packNameEditor = packNameEditor;
        this.stickerOptions = stickerOptions;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentNewPackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater still creates the root's
        // layout params from the parent. Adding to the parent happens only on the next line, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_new_pack, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentNewPackBinding bind(View root) {
        // The root must be a ConstraintLayout or the cast throws ClassCastException. Each
        // findViewById call gets its view type from the matching constructor parameter, which is
        // why no explicit casts appear.
        return new FragmentNewPackBinding((ConstraintLayout) root, root.findViewById(R.id.add_to_whatsapp),
                root.findViewById(R.id.author_editor), root.findViewById(R.id.pack_name_editor), root.findViewById(R.id.sticker_options));
    }
}
