/*
 * Gives typed fields for the fragment_choose_pack layout: a toolbar, header and footer views, a
 * list, a button and noPacksView. inflate builds and optionally attaches the tree. bind resolves
 * the six children by id and forwards them in constructor order, and getRoot returns the top
 * ConstraintLayout.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

import sticker.ly.R;

/** View binding of layout fragment_choose_pack. */
public final class FragmentChoosePackBinding {
    private final ConstraintLayout rootView;
    public final Toolbar chooseToolbar;
    /**
     * header, footer and noPacksView are typed only as View, so any view class in the layout fits
     * them.
     */
    public final View header;
    public final View footer;
    public final RecyclerView itemsList;
    public final MaterialButton newPackButton;
    public final View noPacksView;

    public FragmentChoosePackBinding(ConstraintLayout rootView, Toolbar chooseToolbar, View header, View footer, RecyclerView itemsList,
                                     MaterialButton newPackButton, View noPacksView) {
        this.rootView = rootView;
        this.chooseToolbar = chooseToolbar;
        this.header = header;
        this.footer = footer;
        this.itemsList = itemsList;
        this.newPackButton = newPackButton;
        this.noPacksView = noPacksView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentChoosePackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is used for layout params only; attaching on the next line requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_choose_pack, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentChoosePackBinding bind(View root) {
        // No lookup is null-checked, so a missing id leaves that field null. A root that is not a
        // ConstraintLayout makes the cast throw.
        return new FragmentChoosePackBinding((ConstraintLayout) root, root.findViewById(R.id.chooseToolbar), root.findViewById(R.id.header),
                root.findViewById(R.id.footer), root.findViewById(R.id.items_list), root.findViewById(R.id.newPackButton),
                root.findViewById(R.id.noPacksView));
    }
}
