/*
 * Gives typed fields for the fragment_export layout: two buttons, a guideline and a text view.
 * inflate builds and optionally attaches the tree. bind gathers the children through an id array,
 * throws on the first id that is not found, and casts each one by its index into the constructor.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import com.google.android.material.button.MaterialButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import sticker.ly.R;

/** View binding of layout fragment_export. */
public final class FragmentExportBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton addToTelegram;
    public final MaterialButton addToWhatsapp;
    public final Guideline guideline4;
    public final TextView textView2;

    public FragmentExportBinding(ConstraintLayout rootView, MaterialButton addToTelegram, MaterialButton addToWhatsapp, Guideline guideline4, TextView textView2) {
        this.rootView = rootView;
        this.addToTelegram = addToTelegram;
        this.addToWhatsapp = addToWhatsapp;
        this.guideline4 = guideline4;
        this.textView2 = textView2;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentExportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params here; a true attachToParent requires a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.fragment_export, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentExportBinding bind(View rootView) {
        // Indexes 0 and 1 are the two buttons, 2 the guideline and 3 the text view. Reordering
        // this array without reordering the casts below would make a cast throw
        // ClassCastException.
        int[] ids = {R.id.add_to_telegram, R.id.add_to_whatsapp, R.id.guideline4, R.id.textView2};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
        }
        // The root must be a ConstraintLayout or the first cast throws.
        return new FragmentExportBinding((ConstraintLayout) rootView, (MaterialButton) views[0], (MaterialButton) views[1], (Guideline) views[2], (TextView) views[3]);
    }
}
