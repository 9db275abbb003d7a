/*
 * Wraps a ConstraintLayout layout of a title label, an item list and a progress panel with its own
 * text, placed against a guideline. inflate builds it from fragment_copy_move_sticker and adds it
 * to parent only on request. bind resolves each child by id and leaves a field null when its id is
 * absent.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import sticker.ly.R;

/** View binding of layout fragment_copy_move_sticker. */
public final class CopyMoveStickerBinding {
    private final ConstraintLayout rootView;
    public final Guideline guideline2;
    public final RecyclerView itemsList;
    public final LinearLayout progressPanel;
    public final TextView progressText;
    public final TextView title;

    /**
     * progressText and title are both TextViews, so only the argument order in bind decides which
     * view each field gets.
     */
    public CopyMoveStickerBinding(ConstraintLayout rootView, Guideline guideline2, RecyclerView itemsList, LinearLayout progressPanel,
                                  TextView progressText, TextView title) {
        this.rootView = rootView;
        this.guideline2 = guideline2;
        this.itemsList = itemsList;
        this.progressPanel = progressPanel;
        this.progressText = progressText;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CopyMoveStickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_copy_move_sticker, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CopyMoveStickerBinding bind(View root) {
        // title is bound to id textView5, and the snake_case ids items_list, progress_panel and
        // progress_text feed camelCase fields. Renaming an id in the layout means changing it here
        // too.
        return new CopyMoveStickerBinding((ConstraintLayout) root, root.findViewById(R.id.guideline2), root.findViewById(R.id.items_list),
                root.findViewById(R.id.progress_panel), root.findViewById(R.id.progress_text), root.findViewById(R.id.textView5));
    }
}
