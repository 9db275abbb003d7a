/*
 * Gives a typed field for the single progressText view of the fragment_download_pack layout.
 * inflate builds and optionally attaches the tree, and bind checks the child before building the
 * binding.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import sticker.ly.R;

/** View binding of layout fragment_download_pack. */
public final class FragmentDownloadPackBinding {
    private final LinearLayout rootView;
    public final TextView progressText;

    public FragmentDownloadPackBinding(LinearLayout rootView, TextView progressText) {
        this.rootView = rootView;
        this.progressText = progressText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDownloadPackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent gives layout params only; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_download_pack, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentDownloadPackBinding bind(View rootView) {
        TextView progressText = ViewBindings.findChildViewById(rootView, R.id.progressText);
        // A missing progressText aborts with NullPointerException naming the resource, instead of
        // producing a binding with a null field.
        if (progressText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressText));
        // The root must be a LinearLayout or this cast throws ClassCastException.
        return new FragmentDownloadPackBinding((LinearLayout) rootView, progressText);
    }
}
