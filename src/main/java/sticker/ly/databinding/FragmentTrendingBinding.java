/*
 * Gives typed access to the fragment_trending layout: a pack list, its progress bar, a toolbar,
 * and a retry button alongside a retry panel. inflate builds the tree from the layout and passes
 * its root to bind. bind resolves each child by id, stopping at the first missing one, and then
 * wraps them in an immutable holder whose fields never hold null. Callers display the view
 * returned by getRoot.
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

/** View binding of layout fragment_trending. */
public final class FragmentTrendingBinding {
    private final CoordinatorLayout rootView;
    public final RecyclerView packDetailsRecyclerview;
    public final ProgressBar packsDetailsProgressBar;
    public final Toolbar trendingToolbar;
    public final MaterialButton tryAgain;
    /**
     * Both tryAgain and tryAgainPanel are required, so a layout with the button but without the
     * panel id fails in bind.
     */
    public final LinearLayout tryAgainPanel;

    public FragmentTrendingBinding(CoordinatorLayout rootView, RecyclerView packDetailsRecyclerview, ProgressBar packsDetailsProgressBar, Toolbar trendingToolbar, MaterialButton tryAgain, LinearLayout tryAgainPanel) {
        this.rootView = rootView;
        this.packDetailsRecyclerview = packDetailsRecyclerview;
        this.packsDetailsProgressBar = packsDetailsProgressBar;
        this.trendingToolbar = trendingToolbar;
        this.tryAgain = tryAgain;
        this.tryAgainPanel = tryAgainPanel;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentTrendingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, not parent. When
        // attachToParent is true, parent must be non-null, since addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_trending, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Children are checked in field order: list, progress bar, toolbar, button, panel. If the
     * toolbar id is absent, for example, the NullPointerException names that id and the last two
     * are never looked up.
     */
    public static FragmentTrendingBinding bind(View rootView) {
        RecyclerView packDetailsRecyclerview = ViewBindings.findChildViewById(rootView, R.id.packDetailsRecyclerview);
        if (packDetailsRecyclerview == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.packDetailsRecyclerview));
        ProgressBar packsDetailsProgressBar = ViewBindings.findChildViewById(rootView, R.id.packsDetailsProgressBar);
        if (packsDetailsProgressBar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.packsDetailsProgressBar));
        Toolbar trendingToolbar = ViewBindings.findChildViewById(rootView, R.id.trendingToolbar);
        if (trendingToolbar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.trendingToolbar));
        MaterialButton tryAgain = ViewBindings.findChildViewById(rootView, R.id.tryAgain);
        if (tryAgain == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tryAgain));
        LinearLayout tryAgainPanel = ViewBindings.findChildViewById(rootView, R.id.tryAgainPanel);
        if (tryAgainPanel == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tryAgainPanel));
        // The root is cast last, so a root that is not a CoordinatorLayout throws
        // ClassCastException only after all five children were found.
        return new FragmentTrendingBinding((CoordinatorLayout) rootView, packDetailsRecyclerview, packsDetailsProgressBar, trendingToolbar, tryAgain, tryAgainPanel);
    }
}
