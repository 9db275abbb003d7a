/*
 * Holds direct references to the toolbar, list, progress bar, empty-result panel and retry button
 * of the fragment_text_stickers layout, so callers can reach them without repeated lookups.
 * inflate creates the view tree from the layout and hands its root to bind. bind finds each child
 * by id, fails fast if any is absent, and only then builds the immutable holder. getRoot returns
 * the top view of the tree for the caller to display.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import sticker.ly.R;

/** View binding of layout fragment_text_stickers. */
public final class FragmentTextStickersBinding {
    /**
     * Top of the inflated tree, typed as the CoordinatorLayout the layout must have at its top. It
     * is private, so callers reach it only through getRoot.
     */
    private final CoordinatorLayout rootView;
    public final Toolbar trendingToolbar;
    public final RecyclerView packDetailsRecyclerview;
    public final ProgressBar shimmerLayout;
    public final LinearLayout layoutNoResult;
    public final MaterialButton tryAgain;

    public FragmentTextStickersBinding(CoordinatorLayout rootView, Toolbar trendingToolbar, RecyclerView packDetailsRecyclerview, ProgressBar shimmerLayout, LinearLayout layoutNoResult, MaterialButton tryAgain) {
        this.rootView = rootView;
        this.trendingToolbar = trendingToolbar;
        this.packDetailsRecyclerview = packDetailsRecyclerview;
        this.shimmerLayout = shimmerLayout;
        this.layoutNoResult = layoutNoResult;
        this.tryAgain = tryAgain;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it. With
     * false, parent may be null.
     */
    public static FragmentTextStickersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than parent, which is what bind needs. parent still supplies layout params, and
        // attaching is done separately by addView.
        View root = inflater.inflate(R.layout.fragment_text_stickers, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up the five children in field order. The first missing one throws a
     * NullPointerException carrying its full resource name, so a partly bound holder is never
     * returned.
     */
    public static FragmentTextStickersBinding bind(View rootView) {
        Toolbar trendingToolbar = ViewBindings.findChildViewById(rootView, R.id.trendingToolbar);
        if (trendingToolbar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.trendingToolbar));
        RecyclerView packDetailsRecyclerview = ViewBindings.findChildViewById(rootView, R.id.packDetailsRecyclerview);
        if (packDetailsRecyclerview == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.packDetailsRecyclerview));
        ProgressBar shimmerLayout = ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
        if (shimmerLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shimmerLayout));
        LinearLayout layoutNoResult = ViewBindings.findChildViewById(rootView, R.id.layoutNoResult);
        if (layoutNoResult == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layoutNoResult));
        MaterialButton tryAgain = ViewBindings.findChildViewById(rootView, R.id.tryAgain);
        if (tryAgain == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tryAgain));
        // The root cast comes after the child checks. A root of another type therefore surfaces as
        // a ClassCastException only when every child was found.
        return new FragmentTextStickersBinding((CoordinatorLayout) rootView, trendingToolbar, packDetailsRecyclerview, shimmerLayout, layoutNoResult, tryAgain);
    }
}
