/*
 * Gives a typed field for the one toolbar in the fragment_link layout. inflate builds and
 * optionally attaches the tree, and bind finds the toolbar, refusing to build a binding without
 * it.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import sticker.ly.R;

/** View binding of layout fragment_link. */
public final class FragmentLinkBinding {
    private final LinearLayout rootView;
    public final Toolbar linkToolbar;

    public FragmentLinkBinding(LinearLayout rootView, Toolbar linkToolbar) {
        this.rootView = rootView;
        this.linkToolbar = linkToolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentLinkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_link, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentLinkBinding bind(View rootView) {
        // A one-element id array runs through the same loop as larger bindings; index 0 is the
        // toolbar cast below.
        int[] ids = {R.id.linkToolbar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // A missing linkToolbar throws NullPointerException naming the resource, so no binding
            // is built.
            if (views[i] == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new FragmentLinkBinding((LinearLayout) rootView, (Toolbar) views[0]);
    }
}
