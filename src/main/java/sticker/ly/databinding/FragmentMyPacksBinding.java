/*
 * Gives typed fields for the fragment_my_packs layout: a button, a recycler view, a toolbar, a
 * LinearLayout panel and a progress bar. inflate builds the tree, attaches it only when asked and
 * calls bind. bind finds the five children by id and forwards them in constructor order.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

import sticker.ly.R;

/** View binding of layout fragment_my_packs. */
public final class FragmentMyPacksBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton addPack;
    public final RecyclerView myPacksRecyclerview;
    public final Toolbar myPacksToolbar;
    public final LinearLayout newPackPanel;
    public final ProgressBar progressBar4;

    public FragmentMyPacksBinding(ConstraintLayout rootView, MaterialButton addPack, RecyclerView myPacksRecyclerview,
                                  Toolbar myPacksToolbar, LinearLayout newPackPanel, ProgressBar progressBar4) {
        this.rootView = rootView;
        this.addPack = addPack;
        this.myPacksRecyclerview = myPacksRecyclerview;
        this.myPacksToolbar = myPacksToolbar;
        this.newPackPanel = newPackPanel;
        this.progressBar4 = progressBar4;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentMyPacksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root parent-based layout params; a
        // true attachToParent then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_my_packs, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentMyPacksBinding bind(View root) {
        // No lookup is checked, so an id missing from the layout becomes a null field. A root that
        // is not a ConstraintLayout makes the cast throw.
        return new FragmentMyPacksBinding((ConstraintLayout) root, root.findViewById(R.id.add_pack), root.findViewById(R.id.myPacksRecyclerview),
                root.findViewById(R.id.myPacksToolbar), root.findViewById(R.id.new_pack_panel), root.findViewById(R.id.progressBar4));
    }
}
