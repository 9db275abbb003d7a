/*
 * Gives typed fields for the fragment_fav_stickers layout: a button, a recycler view, a progress
 * bar and a toolbar inside a CoordinatorLayout root. inflate builds the tree, attaches it only on
 * request and calls bind. bind resolves each child through req, so any missing id stops
 * construction with an exception instead of leaving a null field.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import sticker.ly.R;

/** View binding of layout fragment_fav_stickers. */
public final class FavStickersBinding {
    private final CoordinatorLayout rootView;
    public final MaterialButton addToWhatsappButton2;
    public final RecyclerView packDetailsRecyclerview;
    public final ProgressBar packsDetailsProgressBar;
    public final Toolbar packsDetailsToolbar;

    public FavStickersBinding(CoordinatorLayout rootView, MaterialButton addToWhatsappButton2, RecyclerView packDetailsRecyclerview,
            ProgressBar packsDetailsProgressBar, Toolbar packsDetailsToolbar) {
        this.rootView = rootView;
        this.addToWhatsappButton2 = addToWhatsappButton2;
        this.packDetailsRecyclerview = packDetailsRecyclerview;
        this.packsDetailsProgressBar = packsDetailsProgressBar;
        this.packsDetailsToolbar = packsDetailsToolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FavStickersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; a true attachToParent needs a non-null parent
        // for addView.
        View root = inflater.inflate(R.layout.fragment_fav_stickers, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FavStickersBinding bind(View root) {
        // The cast throws ClassCastException unless the layout's top view is a CoordinatorLayout.
        // The four lookups run left to right, so the first missing id is the one reported.
        return new FavStickersBinding((CoordinatorLayout) root, req(root, R.id.add_to_whatsapp_button2),
                req(root, R.id.packDetailsRecyclerview), req(root, R.id.packsDetailsProgressBar), req(root, R.id.packsDetailsToolbar));
    }

    /**
     * The generic return lets one helper serve every field type; the view class is checked only
     * when the result lands in the typed constructor parameter.
     */
    private static <T extends View> T req(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
