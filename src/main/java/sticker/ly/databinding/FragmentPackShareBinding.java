/*
 * Gives typed access to the share screen: a toolbar, a sticker image, two text labels and six
 * share buttons. inflate builds the layout and passes it to bind. bind resolves every id first and
 * checks that each view exists, and only then builds the binding. getRoot returns the LinearLayout
 * for the fragment to display.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import sticker.ly.R;

/** View binding of layout fragment_pack_share. */
public final class FragmentPackShareBinding {
    private final LinearLayout rootView;
    public final Toolbar packShareToolbar;
    public final ImageView stickerFrame;
    public final TextView packNameText;
    public final TextView publisherText;
    public final MaterialButton shareFacebook;
    public final MaterialButton shareTwitter;
    public final MaterialButton shareInsta;
    public final MaterialButton shareWhats;
    public final MaterialButton shareButton;
    public final MaterialButton shareMore;

    public FragmentPackShareBinding(LinearLayout rootView, Toolbar packShareToolbar, ImageView stickerFrame, TextView packNameText, TextView publisherText, MaterialButton shareFacebook, MaterialButton shareTwitter, MaterialButton shareInsta, MaterialButton shareWhats, MaterialButton shareButton, MaterialButton shareMore) {
        this.rootView = rootView;
        this.packShareToolbar = packShareToolbar;
        this.stickerFrame = stickerFrame;
        this.packNameText = packNameText;
        this.publisherText = publisherText;
        this.shareFacebook = shareFacebook;
        this.shareTwitter = shareTwitter;
        this.shareInsta = shareInsta;
        this.shareWhats = shareWhats;
        this.shareButton = shareButton;
        this.shareMore = shareMore;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPackShareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attach is false lets the root pick up layout params from the
        // parent. The addView below does the attaching only when it is requested.
        View root = inflater.inflate(R.layout.fragment_pack_share, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentPackShareBinding bind(View rootView) {
        // The position of each id in this array must match the index used in the cast below. For
        // example, R.id.shareFacebook is at index 4 and becomes views[4], which is cast to
        // MaterialButton. Reordering only one side passes the wrong view to a parameter and throws
        // ClassCastException.
        int[] ids = {R.id.packShareToolbar, R.id.sticker_frame, R.id.packNameText, R.id.publisherText, R.id.shareFacebook, R.id.shareTwitter, R.id.shareInsta, R.id.shareWhats, R.id.shareButton, R.id.shareMore};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // ViewBindings.findChildViewById searches only the views below rootView, not rootView
            // itself.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first id it cannot find. The exception message names the id's
            // full resource name, so a layout without shareTwitter fails on that id before any
            // binding is created.
            if (views[i] == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
        }
        // The casts follow the id order above. The root itself must be a LinearLayout.
        return new FragmentPackShareBinding((LinearLayout) rootView, (Toolbar) views[0], (ImageView) views[1], (TextView) views[2], (TextView) views[3], (MaterialButton) views[4], (MaterialButton) views[5], (MaterialButton) views[6], (MaterialButton) views[7], (MaterialButton) views[8], (MaterialButton) views[9]);
    }
}
