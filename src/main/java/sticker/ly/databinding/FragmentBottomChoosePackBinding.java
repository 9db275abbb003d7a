/*
 * Gives typed fields for the fragment_bottom_choose_pack layout: two text labels, a list and a
 * button under a LinearLayout root. inflate builds and optionally attaches the tree. bind finds
 * the four children by id and passes them to the constructor in its parameter order.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

import sticker.ly.R;

/** View binding of layout fragment_bottom_choose_pack (the bottom-sheet pack chooser). */
public final class FragmentBottomChoosePackBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RecyclerView itemsList;
    public final MaterialButton newPackButton;

    public FragmentBottomChoosePackBinding(LinearLayout rootView, TextView titleText, TextView subtitleText, RecyclerView itemsList,
                                           MaterialButton newPackButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemsList = itemsList;
        this.newPackButton = newPackButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentBottomChoosePackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root layout params from parent; a
        // true attachToParent then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_bottom_choose_pack, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentBottomChoosePackBinding bind(View root) {
        // The root must be a LinearLayout or the cast throws ClassCastException. Unmatched ids
        // come back from findViewById as null and are stored as null fields.
        return new FragmentBottomChoosePackBinding((LinearLayout) root, root.findViewById(R.id.titleText), root.findViewById(R.id.subtitleText),
                root.findViewById(R.id.items_list), root.findViewById(R.id.newPackButton));
    }
}
