/*
 * Wraps a coordinator-rooted layout holding an app bar with a toolbar, two MaterialButtons, a
 * progress indicator and two recycler views. inflate builds the tree from fragment_cats and passes
 * it to bind. bind looks every child up by id and hands them to the constructor in one fixed
 * order. All fields are final and set once, so the binding keeps the views found at bind time.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import sticker.ly.R;

/** View binding of layout fragment_cats (CatsFragment). */
public final class CatsBinding {
    private final CoordinatorLayout rootView;
    public final CircularProgressIndicator catsProgressBar;
    public final RecyclerView catsRecyclerView;
    public final MaterialButton favButton;
    public final Toolbar homeToolbar;
    public final AppBarLayout mainAppBar;
    public final MaterialButton myPacksButton;
    public final RecyclerView searchRecyclerview;

    /**
     * Arguments are positional. catsRecyclerView and searchRecyclerview share a type, as do
     * favButton and myPacksButton, so swapping either pair in bind would compile and silently
     * cross the views.
     */
    public CatsBinding(CoordinatorLayout rootView, CircularProgressIndicator catsProgressBar,
            RecyclerView catsRecyclerView, MaterialButton favButton, Toolbar homeToolbar,
            AppBarLayout mainAppBar, MaterialButton myPacksButton, RecyclerView searchRecyclerview) {
        this.rootView = rootView;
        this.catsProgressBar = catsProgressBar;
        this.catsRecyclerView = catsRecyclerView;
        this.favButton = favButton;
        this.homeToolbar = homeToolbar;
        this.mainAppBar = mainAppBar;
        this.myPacksButton = myPacksButton;
        this.searchRecyclerview = searchRecyclerview;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static CatsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CatsBinding bind(View root) {
        // mainAppBar is read from id main_app_bar. Each lookup yields null when the layout lacks
        // the id and throws ClassCastException when the view has another type.
        return new CatsBinding((CoordinatorLayout) root, root.findViewById(R.id.catsProgressBar),
                root.findViewById(R.id.catsRecyclerView), root.findViewById(R.id.favButton),
                root.findViewById(R.id.homeToolbar), root.findViewById(R.id.main_app_bar),
                root.findViewById(R.id.myPacksButton), root.findViewById(R.id.searchRecyclerview));
    }
}
