/*
 * Gives typed fields for the fragment_add_sticker_to_pack layout: three guidelines and a progress
 * bar under a ConstraintLayout. inflate builds and optionally attaches the tree. bind then looks
 * each child up with findViewById and passes the results straight to the constructor.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import sticker.ly.R;

/** View binding of layout fragment_add_sticker_to_pack (the "adding" dialog). */
public final class FragmentAddStickerToPackBinding {
    private final ConstraintLayout rootView;
    public final Guideline guideline;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final ProgressBar progressBar;

    public FragmentAddStickerToPackBinding(ConstraintLayout rootView, Guideline guideline, Guideline guideline2, Guideline guideline3,
                                           ProgressBar progressBar) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.progressBar = progressBar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentAddStickerToPackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root parent-based layout params while leaving
        // attachment to the next line. That line needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_add_sticker_to_pack, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentAddStickerToPackBinding bind(View root) {
        // The findViewById results are not checked, so an id absent from the layout leaves its
        // field null; a root that is not a ConstraintLayout makes the cast throw.
        return new FragmentAddStickerToPackBinding((ConstraintLayout) root, root.findViewById(R.id.guideline),
                root.findViewById(R.id.guideline2), root.findViewById(R.id.guideline3), root.findViewById(R.id.progressBar));
    }
}
