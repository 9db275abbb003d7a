/*
 * Gives typed access to a list screen: a ChipGroup inside a horizontal scroller, a progress
 * indicator, the item list, a toolbar and a retry button and panel. inflate builds the tree from
 * the layout and passes it to bind. bind resolves each child in turn and throws on the first one
 * it cannot find. The finished object holds all seven views plus the CoordinatorLayout root
 * returned by getRoot.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import sticker.ly.R;

/** View binding of layout fragment_stickers_by_emotion. */
public final class FragmentStickerListBinding {
    private final CoordinatorLayout rootView;
    public final ChipGroup itemsCh;
    public final CircularProgressIndicator itemsProgressBar;
    public final RecyclerView itemsRecyclerview;
    public final Toolbar itemsToolbar;
    /**
     * The field name does not match its id: it is filled from R.id.sccc2.
     */
    public final HorizontalScrollView scrollView;
    public final MaterialButton tryAgain;
    public final LinearLayout tryAgainPanel;

    public FragmentStickerListBinding(CoordinatorLayout rootView, ChipGroup itemsCh, CircularProgressIndicator itemsProgressBar, RecyclerView itemsRecyclerview, Toolbar itemsToolbar, HorizontalScrollView scrollView, MaterialButton tryAgain, LinearLayout tryAgainPanel) {
        this.rootView = rootView;
        this.itemsCh = itemsCh;
        this.itemsProgressBar = itemsProgressBar;
        this.itemsRecyclerview = itemsRecyclerview;
        this.itemsToolbar = itemsToolbar;
        this.scrollView = scrollView;
        this.tryAgain = tryAgain;
        this.tryAgainPanel = tryAgainPanel;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentStickerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the root keeps layout params built from
        // the parent. The attach happens on the next line, and only on request.
        View root = inflater.inflate(R.layout.fragment_stickers_by_emotion, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentStickerListBinding bind(View rootView) {
        // Lookups go in field order. Each result's type comes from its local variable, and only
        // views below rootView are searched.
        ChipGroup itemsCh = ViewBindings.findChildViewById(rootView, R.id.itemsCh);
        if (itemsCh == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemsCh));
        CircularProgressIndicator itemsProgressBar = ViewBindings.findChildViewById(rootView, R.id.itemsProgressBar);
        if (itemsProgressBar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemsProgressBar));
        RecyclerView itemsRecyclerview = ViewBindings.findChildViewById(rootView, R.id.itemsRecyclerview);
        if (itemsRecyclerview == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemsRecyclerview));
        Toolbar itemsToolbar = ViewBindings.findChildViewById(rootView, R.id.itemsToolbar);
        if (itemsToolbar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemsToolbar));
        // The id used here is sccc2, not scrollView, so renaming either the field or the id does
        // not change the other.
        HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.sccc2);
        // Like every check here, this throws right away with the id's full resource name. Views
        // listed later are never looked up.
        if (scrollView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sccc2));
        MaterialButton tryAgain = ViewBindings.findChildViewById(rootView, R.id.tryAgain);
        if (tryAgain == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tryAgain));
        LinearLayout tryAgainPanel = ViewBindings.findChildViewById(rootView, R.id.tryAgainPanel);
        if (tryAgainPanel == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tryAgainPanel));
        // Reached only once all seven lookups are non-null. The root must be a CoordinatorLayout.
        return new FragmentStickerListBinding((CoordinatorLayout) rootView, itemsCh, itemsProgressBar, itemsRecyclerview, itemsToolbar, scrollView, tryAgain, tryAgainPanel);
    }
}
