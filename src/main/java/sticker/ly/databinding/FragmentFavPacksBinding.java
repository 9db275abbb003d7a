/*
 * Gives typed fields for the fragment_fav_packs layout: a toolbar, a progress bar and a recycler
 * view under a ConstraintLayout. inflate builds and optionally attaches the tree and calls bind.
 * bind resolves every child through req, so a missing id stops with an exception rather than
 * leaving a null field.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import sticker.ly.R;

/** View binding of layout fragment_fav_packs. */
public final class FragmentFavPacksBinding {
    private final ConstraintLayout rootView;
    public final Toolbar favPacksToolbar;
    public final ProgressBar favPacksProgressBar;
    public final RecyclerView recyclerview;

    public FragmentFavPacksBinding(ConstraintLayout rootView, Toolbar favPacksToolbar, ProgressBar favPacksProgressBar, RecyclerView recyclerview) {
        this.rootView = rootView;
        this.favPacksToolbar = favPacksToolbar;
        this.favPacksProgressBar = favPacksProgressBar;
        this.recyclerview = recyclerview;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentFavPacksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params without attaching; attaching on the next line needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_fav_packs, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentFavPacksBinding bind(View root) {
        // The three req calls take their view types from the constructor parameters they fill, in
        // order.
        return new FragmentFavPacksBinding((ConstraintLayout) root, req(root, R.id.favPacksToolbar),
                req(root, R.id.favPacksProgressBar), req(root, R.id.recyclerview));
    }

    /**
     * Throws NullPointerException carrying the resource name of the absent id. A view of the wrong
     * class instead fails with ClassCastException where the result is used.
     */
    private static <T extends View> T req(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
