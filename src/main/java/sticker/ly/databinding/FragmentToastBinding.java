/*
 * Binds the fragment_toast layout, a LinearLayout root holding one TextView. inflate creates the
 * tree and delegates to bind, which checks that the text view exists before building the holder.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import sticker.ly.R;

/** View binding of layout fragment_toast. */
public final class FragmentToastBinding {
    private final LinearLayout rootView;
    public final TextView textView;

    public FragmentToastBinding(LinearLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentToastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_toast, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentToastBinding bind(View rootView) {
        // Ids and results sit in parallel arrays so one loop checks every lookup. views[0] matches
        // ids[0], so reordering ids would mis-cast in the constructor call below.
        int[] ids = {R.id.textView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
        }
        return new FragmentToastBinding((LinearLayout) rootView, (TextView) views[0]);
    }
}
