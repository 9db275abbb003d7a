/*
 * Gives a typed handle on the one recycler view in the fragment_background layout. inflate builds
 * and optionally attaches the tree, and bind looks the child up.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import sticker.ly.R;

/** View binding of layout fragment_background (BackgroundColorFragment). */
public final class FragmentBackgroundBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;

    public FragmentBackgroundBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentBackgroundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_background, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentBackgroundBinding bind(View root) {
        // The field is filled from the id add_text_color_picker_recycler_view, not from an id
        // named after the field. If that id is missing, findViewById returns null and the field is
        // null.
        return new FragmentBackgroundBinding((ConstraintLayout) root,
                root.findViewById(R.id.add_text_color_picker_recycler_view));
    }
}
