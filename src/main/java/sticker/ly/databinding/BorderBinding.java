/*
 * Wraps a layout of a RecyclerView and a SwitchCompat on a ConstraintLayout root. inflate builds
 * it from fragment_border and attaches it to parent only on request. bind then looks up both
 * children by id.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import sticker.ly.R;

/** View binding of layout fragment_border (BorderFragment). */
public final class BorderBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final SwitchCompat borderSwitch;

    public BorderBinding(ConstraintLayout rootView, RecyclerView recyclerView, SwitchCompat borderSwitch) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.borderSwitch = borderSwitch;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BorderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_border, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static BorderBinding bind(View root) {
        // recyclerView is read from id border_color_recycler_view, not from an id of the same
        // name. A missing id leaves its field null, and a wrongly typed view throws
        // ClassCastException.
        return new BorderBinding((ConstraintLayout) root,
                root.findViewById(R.id.border_color_recycler_view),
                root.findViewById(R.id.borderSwitch));
    }
}
