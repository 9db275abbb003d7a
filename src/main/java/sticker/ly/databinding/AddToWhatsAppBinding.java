/*
 * Wraps a progress layout: a ProgressBar and a TextView label under a LinearLayout root. bind
 * checks that both children exist before building the binding, so a returned binding never holds a
 * null view.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import sticker.ly.R;

/** View binding of layout fragment_add_to_whatsapp: b is the download spinner (downloadProgress). */
public final class AddToWhatsAppBinding {
    private final LinearLayout rootView;
    public final ProgressBar b;
    public final TextView progressText;

    public AddToWhatsAppBinding(LinearLayout rootView, ProgressBar b, TextView progressText) {
        this.rootView = rootView;
        this.b = b;
        this.progressText = progressText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AddToWhatsAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_to_whatsapp, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static AddToWhatsAppBinding bind(View rootView) {
        // Order matters: views[0] is cast to ProgressBar and views[1] to TextView below, so these
        // ids must stay in this order.
        int[] ids = {R.id.downloadProgress, R.id.progressText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Fails on the first missing id, naming it by its full resource name, instead of
            // leaving a null field as the other bindings here do.
            if (views[i] == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
        }
        return new AddToWhatsAppBinding((LinearLayout) rootView, (ProgressBar) views[0], (TextView) views[1]);
    }
}
