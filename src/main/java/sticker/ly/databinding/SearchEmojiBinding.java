/*
 * Binds the fragment_search2 layout: a no-results text, a RecyclerView, a toolbar and a progress
 * bar under a ConstraintLayout root, plus an int marker set at binding time. inflate builds the
 * tree and passes it to bind, which checks each child and then constructs the holder with that
 * marker fixed.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import sticker.ly.R;

/** View binding of layout fragment_search2. */
public final class SearchEmojiBinding {
    private final ConstraintLayout rootView;
    public final TextView noPacksText;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    /** Which screen the binding serves (3: the emoji search); the fragment reads it to pick its root. */
    public final int kind;

    public SearchEmojiBinding(ConstraintLayout rootView, TextView noPacksText, RecyclerView recyclerView, Toolbar toolbar, ProgressBar progressBar, int kind) {
        this.rootView = rootView;
        this.noPacksText = noPacksText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.kind = kind;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SearchEmojiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true. Either way, bind receives the
        // layout root, not parent.
        View root = inflater.inflate(R.layout.fragment_search2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Field names are shorter than their ids: recyclerView comes from searchEmojiRecyclerview,
     * toolbar from searchEmojiToolbar, and progressBar from searchProgressBar. Search the layout
     * by id, not by field name.
     */
    public static SearchEmojiBinding bind(View rootView) {
        TextView noPacksText = ViewBindings.findChildViewById(rootView, R.id.no_packs_text);
        if (noPacksText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.no_packs_text));
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.searchEmojiRecyclerview);
        if (recyclerView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.searchEmojiRecyclerview));
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.searchEmojiToolbar);
        if (toolbar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.searchEmojiToolbar));
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.searchProgressBar);
        if (progressBar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.searchProgressBar));
        // bind always supplies 3 for kind. Code that builds the holder through the public
        // constructor can pass any other value.
        return new SearchEmojiBinding((ConstraintLayout) rootView, noPacksText, recyclerView, toolbar, progressBar, 3);
    }
}
