/*
 * Gives typed fields for the thirteen views of the fragment_my_sticker_details layout: eight
 * buttons, a toolbar, an image view, a text view, a guideline and a plain line view. inflate
 * builds the tree, adds it to parent only when asked, and calls bind. bind looks each child up by
 * id and passes it to the constructor. getRoot returns the top ConstraintLayout, and the
 * references never change after construction.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import com.google.android.material.button.MaterialButton;

import sticker.ly.R;

/** View binding of layout fragment_my_sticker_details. */
public final class FragmentMyStickerDetailsBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton addToWhatsappButton3;
    public final MaterialButton copyButton;
    public final MaterialButton deleteButton;
    public final MaterialButton editButton;
    public final Guideline guideline3;
    /**
     * line is typed only as View, so any view class with id line fits it.
     */
    public final View line;
    public final MaterialButton moveButton;
    public final Toolbar myStickerToolbar;
    public final MaterialButton saveButton;
    public final MaterialButton setTrayButton;
    public final MaterialButton shareButton2;
    public final ImageView stickerFrame;
    public final TextView stickerInfo;

    /**
     * Takes fourteen arguments, eight of them MaterialButton. bind must supply them in exactly
     * this order, since a swap between two buttons compiles and binds the wrong view without
     * error.
     */
    public FragmentMyStickerDetailsBinding(ConstraintLayout rootView, MaterialButton addToWhatsappButton3, MaterialButton copyButton,
                                           MaterialButton deleteButton, MaterialButton editButton, Guideline guideline3, View line,
                                           MaterialButton moveButton, Toolbar myStickerToolbar, MaterialButton saveButton,
                                           MaterialButton setTrayButton, MaterialButton shareButton2, ImageView stickerFrame, TextView stickerInfo) {
        this.rootView = rootView;
        this.addToWhatsappButton3 = addToWhatsappButton3;
        this.copyButton = copyButton;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.guideline3 = guideline3;
        this.line = line;
        this.moveButton = moveButton;
        this.myStickerToolbar = myStickerToolbar;
        this.saveButton = saveButton;
        this.setTrayButton = setTrayButton;
        this.shareButton2 = shareButton2;
        this.stickerFrame = stickerFrame;
        this.stickerInfo = stickerInfo;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentMyStickerDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attaching happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_my_sticker_details, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentMyStickerDetailsBinding bind(View root) {
        // The findViewById calls are unchecked, so a missing id gives a null field. The root cast
        // throws unless the layout's top view is a ConstraintLayout.
        return new FragmentMyStickerDetailsBinding((ConstraintLayout) root, root.findViewById(R.id.add_to_whatsapp_button3),
                root.findViewById(R.id.copy_button), root.findViewById(R.id.delete_button), root.findViewById(R.id.edit_button),
                root.findViewById(R.id.guideline3), root.findViewById(R.id.line), root.findViewById(R.id.move_button),
                root.findViewById(R.id.myStickerToolbar), root.findViewById(R.id.save_button), root.findViewById(R.id.set_tray_button),
                root.findViewById(R.id.share_button2), root.findViewById(R.id.sticker_frame), root.findViewById(R.id.sticker_info));
    }
}
