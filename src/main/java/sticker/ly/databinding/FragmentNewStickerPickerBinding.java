/*
 * Wraps the sticker-picker layout's root LinearLayout and its four MaterialButtons in final fields
 * for the owning fragment. inflate builds the tree and always hands it to bind, and bind looks up
 * each button by id. getRoot gives back the root to return as the fragment's view.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import sticker.ly.R;

/** View binding of layout fragment_new_sticker_picker (NewStickerPickerFragment). */
public final class FragmentNewStickerPickerBinding {
    private final LinearLayout rootView;
    public final MaterialButton option1;
    public final MaterialButton option2;
    public final MaterialButton option5;
    public final MaterialButton stickerOptions;

    public FragmentNewStickerPickerBinding(LinearLayout rootView, MaterialButton option1, MaterialButton option2,
            MaterialButton option5, MaterialButton stickerOptions) {
        this.rootView = rootView;
        this.option1 = option1;
        this.option2 = option2;
        this.option5 = option5;
        this.stickerOptions = stickerOptions;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentNewStickerPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps the parent's layout params on the
        // root. The manual addView below makes the root the parent's last child only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_new_sticker_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNewStickerPickerBinding bind(View root) {
        // The option ids skip from 2 to 5 here, and the constructor's parameter order must match
        // this call's argument order. findViewById searches the root and all of its descendants.
        return new FragmentNewStickerPickerBinding((LinearLayout) root, root.findViewById(R.id.option1),
                root.findViewById(R.id.option2), root.findViewById(R.id.option5),
                root.findViewById(R.id.sticker_options));
    }
}
