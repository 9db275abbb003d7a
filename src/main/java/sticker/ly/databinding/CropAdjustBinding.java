/*
 * Gives the crop-adjust screen typed handles on its views. These are erase, restore, done and back
 * MaterialButtons, a button toggle group, a size slider with its label and preview, a custom brush
 * view and image view, undo and redo images, a toolbar and a loading overlay. inflate builds the
 * tree from fragment_crop_adjust and hands the root to bind, which finds every child by id and
 * passes them positionally to the constructor. The binding holds only view references; it sets no
 * listeners and keeps no other state.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

import sticker.ly.R;
import sticker.ly.maker.views.AdjustCroppingView;
import sticker.ly.maker.views.DrawImageDraweeView;
import sticker.ly.maker.views.DrawImageSizePreview;

/** View binding of layout fragment_crop_adjust (CropAdjustFragment). */
public final class CropAdjustBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton adjEraseBtn;
    public final MaterialButton adjRestoreBtn;
    public final Slider adjSizeSeekBar;
    public final AdjustCroppingView adjustBrush2;
    public final FrameLayout adjustCropLoadProgress;
    public final MaterialButton adjustDoneBtn;
    public final MaterialButtonToggleGroup adjustPanel;
    public final ImageView adjustRedoBtn;
    public final ImageView adjustUndoBtn;
    public final MaterialButton backBtnAdjust;
    public final ConstraintLayout cropAutoToolbar;
    public final DrawImageDraweeView imgPhotoEditorSticker;
    public final DrawImageSizePreview sizeAdjPreview;
    public final TextView slideAdjLabel;

    /**
     * All fourteen children arrive in this order. Four are MaterialButtons and two are ImageViews,
     * so a reordering in bind that keeps types lined up compiles and swaps views without any
     * error, for example adjustUndoBtn with adjustRedoBtn.
     */
    public CropAdjustBinding(ConstraintLayout rootView, MaterialButton adjEraseBtn, MaterialButton adjRestoreBtn,
            Slider adjSizeSeekBar, AdjustCroppingView adjustBrush2, FrameLayout adjustCropLoadProgress,
            MaterialButton adjustDoneBtn, MaterialButtonToggleGroup adjustPanel, ImageView adjustRedoBtn,
            ImageView adjustUndoBtn, MaterialButton backBtnAdjust, ConstraintLayout cropAutoToolbar,
            DrawImageDraweeView imgPhotoEditorSticker, DrawImageSizePreview sizeAdjPreview, TextView slideAdjLabel) {
        this.rootView = rootView;
        this.adjEraseBtn = adjEraseBtn;
        this.adjRestoreBtn = adjRestoreBtn;
        this.adjSizeSeekBar = adjSizeSeekBar;
        this.adjustBrush2 = adjustBrush2;
        this.adjustCropLoadProgress = adjustCropLoadProgress;
        this.adjustDoneBtn = adjustDoneBtn;
        this.adjustPanel = adjustPanel;
        this.adjustRedoBtn = adjustRedoBtn;
        this.adjustUndoBtn = adjustUndoBtn;
        this.backBtnAdjust = backBtnAdjust;
        this.cropAutoToolbar = cropAutoToolbar;
        this.imgPhotoEditorSticker = imgPhotoEditorSticker;
        this.sizeAdjPreview = sizeAdjPreview;
        this.slideAdjLabel = slideAdjLabel;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CropAdjustBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_crop_adjust, parent, false);
        // Only with attachToParent does the root join parent, which must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each findViewById result is cast to its parameter type at this call. A layout view of
     * another type throws ClassCastException here, while an absent id passes null through
     * unchecked. Ids are snake_case, for example adj_size_seekBar feeds adjSizeSeekBar and
     * slide_adj_label feeds slideAdjLabel.
     */
    public static CropAdjustBinding bind(View root) {
        return new CropAdjustBinding((ConstraintLayout) root, root.findViewById(R.id.adj_erase_btn),
                root.findViewById(R.id.adj_restore_btn), root.findViewById(R.id.adj_size_seekBar),
                root.findViewById(R.id.adjust_brush2), root.findViewById(R.id.adjust_crop_load_progress),
                root.findViewById(R.id.adjust_done_btn), root.findViewById(R.id.adjust_panel),
                root.findViewById(R.id.adjust_redo_btn), root.findViewById(R.id.adjust_undo_btn),
                root.findViewById(R.id.back_btn_adjust), root.findViewById(R.id.crop_auto_toolbar),
                root.findViewById(R.id.imgPhotoEditorSticker), root.findViewById(R.id.size_adj_preview),
                root.findViewById(R.id.slide_adj_label));
    }
}
