/*
 * Binds the fragment_home2 layout: an add button, a title and a text, a list with a circular
 * progress indicator, a toolbar and a retry panel. inflate creates the tree and calls bind. bind
 * looks up every child through one id array, throws at the first absent id, and then casts each
 * slot into the typed fields of the holder.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import sticker.ly.R;

/** View binding of layout fragment_home2. */
public final class PackDetailsFragmentBinding {
    private final CoordinatorLayout rootView;
    public final MaterialButton addToWhatsappButton2;
    public final TextView itemText;
    public final TextView itemTitle;
    public final RecyclerView packDetailsRecyclerview;
    public final CircularProgressIndicator packsDetailsProgressBar;
    public final Toolbar packsDetailsToolbar;
    public final LinearLayout tryAgainPanel;

    public PackDetailsFragmentBinding(CoordinatorLayout rootView, MaterialButton addToWhatsappButton2, TextView itemText, TextView itemTitle, RecyclerView packDetailsRecyclerview, CircularProgressIndicator packsDetailsProgressBar, Toolbar packsDetailsToolbar, LinearLayout tryAgainPanel) {
        this.rootView = rootView;
        this.addToWhatsappButton2 = addToWhatsappButton2;
        this.itemText = itemText;
        this.itemTitle = itemTitle;
        this.packDetailsRecyclerview = packDetailsRecyclerview;
        this.packsDetailsProgressBar = packsDetailsProgressBar;
        this.packsDetailsToolbar = packsDetailsToolbar;
        this.tryAgainPanel = tryAgainPanel;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static PackDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static PackDetailsFragmentBinding bind(View rootView) {
        // Each index here must line up with the cast at the same index in the constructor call.
        // For example, index 4 is packsDetailsProgressBar and is cast to
        // CircularProgressIndicator.
        int[] ids = {R.id.add_to_whatsapp_button2, R.id.item_text, R.id.item_title, R.id.packDetailsRecyclerview, R.id.packsDetailsProgressBar, R.id.packsDetailsToolbar, R.id.tryAgainPanel};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Throws before any cast. With seven ids and the fifth missing, the error names
            // packsDetailsProgressBar and no holder is built.
            if (views[i] == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
        }
        // The casts run only after all seven lookups succeed. A view of an unexpected class throws
        // ClassCastException here.
        return new PackDetailsFragmentBinding((CoordinatorLayout) rootView, (MaterialButton) views[0], (TextView) views[1], (TextView) views[2], (RecyclerView) views[3], (CircularProgressIndicator) views[4], (Toolbar) views[5], (LinearLayout) views[6]);
    }
}
