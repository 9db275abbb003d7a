/*
 * Binds the fragment_search layout: a text input layout with its edit text, a toolbar, a circular
 * progress indicator, a results RecyclerView and a no-results text. inflate creates the tree and
 * hands its root to bind. bind looks up all six children in order and stops at the first missing
 * one with a NullPointerException naming the id; otherwise it returns a holder whose fields are
 * all non-null. The ids no_packs_text and searchProgressBar also appear in fragment_search2, but
 * each lookup searches only under the root it is given.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sticker.ly.R;

/** View binding of layout fragment_search. */
public final class SearchFragmentBinding {
    private final ConstraintLayout rootView;
    public final TextView noPacksText;
    public final TextInputLayout searchBarLayout;
    public final CircularProgressIndicator searchProgressBar;
    /**
     * Bound from the searchRecyclerview id, not from an id matching the field name.
     */
    public final RecyclerView recyclerView;
    public final TextInputEditText searchText;
    public final Toolbar searchToolbar;

    public SearchFragmentBinding(ConstraintLayout rootView, TextView noPacksText, TextInputLayout searchBarLayout, CircularProgressIndicator searchProgressBar, RecyclerView recyclerView, TextInputEditText searchText, Toolbar searchToolbar) {
        this.rootView = rootView;
        this.noPacksText = noPacksText;
        this.searchBarLayout = searchBarLayout;
        this.searchProgressBar = searchProgressBar;
        this.recyclerView = recyclerView;
        this.searchText = searchText;
        this.searchToolbar = searchToolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, the inflated root is added to parent, which therefore must be
     * non-null. Either way the same root is bound.
     */
    public static SearchFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Six checks run in declaration order. If only search_text is missing, the first four lookups
     * succeed and the fifth throws, so the toolbar is never looked up.
     */
    public static SearchFragmentBinding bind(View rootView) {
        TextView noPacksText = ViewBindings.findChildViewById(rootView, R.id.no_packs_text);
        if (noPacksText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.no_packs_text));
        TextInputLayout searchBarLayout = ViewBindings.findChildViewById(rootView, R.id.search_bar_layout);
        if (searchBarLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_bar_layout));
        CircularProgressIndicator searchProgressBar = ViewBindings.findChildViewById(rootView, R.id.searchProgressBar);
        if (searchProgressBar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.searchProgressBar));
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.searchRecyclerview);
        if (recyclerView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.searchRecyclerview));
        TextInputEditText searchText = ViewBindings.findChildViewById(rootView, R.id.search_text);
        if (searchText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_text));
        Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, R.id.searchToolbar);
        if (searchToolbar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.searchToolbar));
        // The root cast follows all checks, so a root of another type raises ClassCastException
        // here.
        return new SearchFragmentBinding((ConstraintLayout) rootView, noPacksText, searchBarLayout, searchProgressBar, recyclerView, searchText, searchToolbar);
    }
}
