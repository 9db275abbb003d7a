/*
 * Wraps the sticker list layout's download button, list and progress bar in final fields alongside
 * the ConstraintLayout root. inflate builds the tree and hands it to bind, and bind looks up the
 * three children by id. getRoot returns the root to the fragment.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

import sticker.ly.R;

/** View binding of layout fragment_stickers_list (StickersListFragment). */
public final class FragmentStickersListBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton downloadFreeBtn;
    public final RecyclerView stickersListList;
    public final ProgressBar stickersPacksProgress;

    public FragmentStickersListBinding(ConstraintLayout rootView, MaterialButton downloadFreeBtn, RecyclerView stickersListList, ProgressBar stickersPacksProgress) {
        this.rootView = rootView;
        this.downloadFreeBtn = downloadFreeBtn;
        this.stickersListList = stickersListList;
        this.stickersPacksProgress = stickersPacksProgress;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentStickersListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets the inflater give the root layout params from
        // the parent. Adding to the parent is done separately, below.
        View root = inflater.inflate(R.layout.fragment_stickers_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentStickersListBinding bind(View root) {
        // The arguments are passed in the same order as the constructor's parameters, with each
        // view type inferred from its parameter. The root must be a ConstraintLayout.
        return new FragmentStickersListBinding((ConstraintLayout) root,
                root.findViewById(R.id.download_free_btn),
                root.findViewById(R.id.stickers_list_list),
                root.findViewById(R.id.stickers_packs_progress));
    }
}
