/*
 * Gives typed fields for the fragment_dont_ask_again layout: two buttons and two text views.
 * inflate builds and optionally attaches the tree. bind then fetches the children in a loop over
 * an id array and casts each result by position. It throws when any id is absent, so a binding
 * never holds a null view.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import sticker.ly.R;

/** View binding of layout fragment_dont_ask_again. */
public final class FragmentDontAskAgainBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton noButton;
    public final TextView rationaleText;
    public final TextView rationaleTitle;
    public final MaterialButton settingsButton;

    public FragmentDontAskAgainBinding(ConstraintLayout rootView, MaterialButton noButton, TextView rationaleText, TextView rationaleTitle, MaterialButton settingsButton) {
        this.rootView = rootView;
        this.noButton = noButton;
        this.rationaleText = rationaleText;
        this.rationaleTitle = rationaleTitle;
        this.settingsButton = settingsButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentDontAskAgainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; when attachToParent is true it must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.fragment_dont_ask_again, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentDontAskAgainBinding bind(View rootView) {
        // The order of this array fixes each view's index: 0 noButton, 1 rationaleText, 2
        // rationaleTitle, 3 settingsButton. The constructor call below casts them in that same
        // order.
        int[] ids = {R.id.noButton, R.id.rationaleText, R.id.rationaleTitle, R.id.settingsButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first missing id, so a layout lacking both noButton and
            // settingsButton reports only noButton.
            if (views[i] == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
        }
        return new FragmentDontAskAgainBinding((ConstraintLayout) rootView, (MaterialButton) views[0], (TextView) views[1], (TextView) views[2], (MaterialButton) views[3]);
    }
}
