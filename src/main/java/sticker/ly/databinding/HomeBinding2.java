/*
 * Binds the fragment_home layout, with typed fields for an ad container, a category list and its
 * progress bar, the favourite and starts cards, the toolbar, and the collapsing app bar. inflate
 * builds the tree and hands it to bind. bind resolves all nine children through the generic helper
 * req and builds the holder only when every one is present.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import sticker.ly.R;

/** View binding of layout fragment_home. */
public final class HomeBinding2 {
    private final CoordinatorLayout rootView;
    public final LinearLayout adss;
    public final ProgressBar catsProgressBar;
    public final RecyclerView catsRecyclerView;
    public final ImageView favNewIcon;
    public final CardView favSection;
    public final Toolbar homeToolbar;
    public final AppBarLayout mainAppBar;
    public final CollapsingToolbarLayout mainCol;
    public final CardView startsSection;

    public HomeBinding2(CoordinatorLayout rootView, LinearLayout adss, ProgressBar catsProgressBar, RecyclerView catsRecyclerView,
            ImageView favNewIcon, CardView favSection, Toolbar homeToolbar, AppBarLayout mainAppBar, CollapsingToolbarLayout mainCol,
            CardView startsSection) {
        this.rootView = rootView;
        this.adss = adss;
        this.catsProgressBar = catsProgressBar;
        this.catsRecyclerView = catsRecyclerView;
        this.favNewIcon = favNewIcon;
        this.favSection = favSection;
        this.homeToolbar = homeToolbar;
        this.mainAppBar = mainAppBar;
        this.mainCol = mainCol;
        this.startsSection = startsSection;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static HomeBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static HomeBinding2 bind(View root) {
        // The req calls are evaluated left to right, so the first missing id in argument order,
        // starting at adss, is the one reported. Each result is cast to the constructor parameter
        // type it fills, so a view of the wrong class fails with ClassCastException at that
        // argument.
        return new HomeBinding2((CoordinatorLayout) root, req(root, R.id.adss), req(root, R.id.catsProgressBar),
                req(root, R.id.catsRecyclerView), req(root, R.id.fav_new_icon), req(root, R.id.fav_section), req(root, R.id.homeToolbar),
                req(root, R.id.main_app_bar), req(root, R.id.main_col), req(root, R.id.starts_section));
    }

    /**
     * Shared lookup for every field. It returns the child with the given id, or throws a
     * NullPointerException carrying the full resource name so the missing id is readable in the
     * crash.
     */
    private static <T extends View> T req(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
