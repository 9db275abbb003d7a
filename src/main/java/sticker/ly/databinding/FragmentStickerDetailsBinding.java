/*
 * Gives typed access to the sticker details screen: action buttons, a divider view, a
 * related-stickers list and title, a toolbar, the sticker image and two info labels. inflate
 * builds the CoordinatorLayout tree and passes it to bind. bind resolves all twelve ids in one
 * loop, checking each, and only then constructs the binding. getRoot returns the root.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.widget.ImageView;
import com.google.android.material.button.MaterialButton;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import sticker.ly.R;

/** View binding of layout fragment_sticker_details. */
public final class FragmentStickerDetailsBinding {
    private final CoordinatorLayout rootView;
    public final MaterialButton addToWhatsappButton3;
    public final MaterialButton editButton;
    public final MaterialButton likeButton;
    /**
     * Bound as a plain View because the constructor asks for no more specific type.
     */
    public final View line;
    public final RecyclerView relatedStickersRecyclerview;
    public final TextView relatedStickersTitle;
    public final MaterialButton saveButton;
    public final MaterialButton shareButton2;
    public final Toolbar stickerDetailsToolbar;
    public final ImageView stickerFrame;
    public final TextView stickerInfo;
    public final TextView stickerViews;

    public FragmentStickerDetailsBinding(CoordinatorLayout rootView, MaterialButton addToWhatsappButton3, MaterialButton editButton, MaterialButton likeButton, View line, RecyclerView relatedStickersRecyclerview, TextView relatedStickersTitle, MaterialButton saveButton, MaterialButton shareButton2, Toolbar stickerDetailsToolbar, ImageView stickerFrame, TextView stickerInfo, TextView stickerViews) {
        this.rootView = rootView;
        this.addToWhatsappButton3 = addToWhatsappButton3;
        this.editButton = editButton;
        this.likeButton = likeButton;
        this.line = line;
        this.relatedStickersRecyclerview = relatedStickersRecyclerview;
        this.relatedStickersTitle = relatedStickersTitle;
        this.saveButton = saveButton;
        this.shareButton2 = shareButton2;
        this.stickerDetailsToolbar = stickerDetailsToolbar;
        this.stickerFrame = stickerFrame;
        this.stickerInfo = stickerInfo;
        this.stickerViews = stickerViews;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentStickerDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent while attach is false keeps the parent's layout params on the
        // root. Attaching is left to the next line.
        View root = inflater.inflate(R.layout.fragment_sticker_details, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentStickerDetailsBinding bind(View rootView) {
        // Each id's index must match the cast index below. For example, R.id.stickerDetailsToolbar
        // is at index 8 and becomes views[8], which is cast to Toolbar. Moving an id on one side
        // only passes the wrong view to a parameter, or throws ClassCastException.
        int[] ids = {R.id.add_to_whatsapp_button3, R.id.edit_button, R.id.like_button, R.id.line, R.id.relatedStickersRecyclerview, R.id.related_stickers_title, R.id.save_button, R.id.share_button2, R.id.stickerDetailsToolbar, R.id.sticker_frame, R.id.sticker_info, R.id.sticker_views};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The lookup covers only views below rootView, never rootView itself.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop throws on the first id that is not found, naming its full resource name, so
            // no partial binding is ever returned.
            if (views[i] == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
        }
        // The root must be a CoordinatorLayout. The views[3] cast to View only satisfies the
        // array's element type.
        return new FragmentStickerDetailsBinding((CoordinatorLayout) rootView, (MaterialButton) views[0], (MaterialButton) views[1], (MaterialButton) views[2], (View) views[3], (RecyclerView) views[4], (TextView) views[5], (MaterialButton) views[6], (MaterialButton) views[7], (Toolbar) views[8], (ImageView) views[9], (TextView) views[10], (TextView) views[11]);
    }
}
