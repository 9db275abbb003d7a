/*
 * Gives typed fields for the twelve views of the fragment_fav_cats layout, among them two count
 * labels, two panels and a progress bar. inflate builds the tree, attaches it to parent only when
 * asked, and calls bind. bind fetches each child through req, which fails fast when an id is not
 * in the tree, so a binding that is built never holds a null view. getRoot hands out the top view.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import sticker.ly.R;

/** View binding of layout fragment_fav_cats. */
public final class FavCatsBinding {
    private final ConstraintLayout rootView;
    public final View favCatsLine;
    public final Toolbar favCatsToolbar;
    public final TextView favPacksCount;
    public final ConstraintLayout favPacksPanel;
    public final TextView favStickersCount;
    public final View favStickersLine;
    public final ConstraintLayout favStickersPanel;
    public final TextView noRecordsText;
    public final ProgressBar progressBarCatsFav;
    public final ImageView trayIcon;
    public final ImageView trayIcon2;

    public FavCatsBinding(ConstraintLayout rootView, View favCatsLine, Toolbar favCatsToolbar, TextView favPacksCount,
            ConstraintLayout favPacksPanel, TextView favStickersCount, View favStickersLine, ConstraintLayout favStickersPanel,
            TextView noRecordsText, ProgressBar progressBarCatsFav, ImageView trayIcon, ImageView trayIcon2) {
        this.rootView = rootView;
        this.favCatsLine = favCatsLine;
        this.favCatsToolbar = favCatsToolbar;
        this.favPacksCount = favPacksCount;
        this.favPacksPanel = favPacksPanel;
        this.favStickersCount = favStickersCount;
        this.favStickersLine = favStickersLine;
        this.favStickersPanel = favStickersPanel;
        this.noRecordsText = noRecordsText;
        this.progressBarCatsFav = progressBarCatsFav;
        this.trayIcon = trayIcon;
        this.trayIcon2 = trayIcon2;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FavCatsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent.
        // When attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.fragment_fav_cats, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FavCatsBinding bind(View root) {
        // Arguments follow the constructor's parameter order, and each req call takes its view
        // type from the parameter it fills. Swapping two ids of different view classes would
        // therefore throw ClassCastException.
        return new FavCatsBinding((ConstraintLayout) root, req(root, R.id.fav_cats_line), req(root, R.id.fav_cats_toolbar),
                req(root, R.id.fav_packs_count), req(root, R.id.fav_packs_panel), req(root, R.id.fav_stickers_count),
                req(root, R.id.fav_stickers_line), req(root, R.id.fav_stickers_panel), req(root, R.id.no_records_text),
                req(root, R.id.progressBar_CatsFav), req(root, R.id.trayIcon), req(root, R.id.trayIcon2));
    }

    /**
     * Looks id up under root and returns it as the type the caller expects. On a miss it throws
     * NullPointerException whose message ends in the package-qualified resource name, for example
     * that of fav_cats_line, rather than letting a null through.
     */
    private static <T extends View> T req(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
