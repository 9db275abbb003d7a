/*
 * Gives the crop screen typed handles on its views. These are a CropImageView with rotate and flip
 * images, crop, auto-crop, manual and shapes buttons, a shapes panel with its list and close
 * image, a paint layer, back, next and skip buttons, and a loading overlay. inflate builds the
 * tree from fragment_crop and adds it to parent only on request, then hands the root to bind,
 * which finds each child by id. Nothing here wires behaviour; callers read the final fields after
 * binding.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.theartofdev.edmodo.cropper.CropImageView;

import sticker.ly.R;
import sticker.ly.maker.views.DrawPaintViewLayer;

/** View binding of layout fragment_crop (CropFragment). */
public final class CropBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout autoCropLoadProgress;
    public final MaterialButton btnAutoCrop;
    public final MaterialButton btnBack;
    public final ImageView btnCloseShapes;
    public final MaterialButton btnCrop;
    public final MaterialButton btnManual;
    public final MaterialButton btnShapes;
    public final CropImageView cropImageView;
    public final ImageView flipHBtn;
    public final ImageView flipVBtn;
    public final MaterialButton nextButton;
    public final ImageView rotateBtn;
    public final ConstraintLayout shapesPanel;
    public final RecyclerView shapesRecyclerView;
    public final MaterialButton skipButton;
    public final DrawPaintViewLayer stickerDrawView;

    /**
     * Sixteen children arrive in a fixed order. Seven are MaterialButtons, four are ImageViews and
     * two are ConstraintLayouts, so bind must list ids in exactly this order or views trade places
     * without a compile error, for example nextButton with skipButton.
     */
    public CropBinding(ConstraintLayout rootView, ConstraintLayout autoCropLoadProgress,
            MaterialButton btnAutoCrop, MaterialButton btnBack, ImageView btnCloseShapes,
            MaterialButton btnCrop, MaterialButton btnManual, MaterialButton btnShapes,
            CropImageView cropImageView, ImageView flipHBtn, ImageView flipVBtn,
            MaterialButton nextButton, ImageView rotateBtn, ConstraintLayout shapesPanel,
            RecyclerView shapesRecyclerView, MaterialButton skipButton, DrawPaintViewLayer stickerDrawView) {
        this.rootView = rootView;
        this.autoCropLoadProgress = autoCropLoadProgress;
        this.btnAutoCrop = btnAutoCrop;
        this.btnBack = btnBack;
        this.btnCloseShapes = btnCloseShapes;
        this.btnCrop = btnCrop;
        this.btnManual = btnManual;
        this.btnShapes = btnShapes;
        this.cropImageView = cropImageView;
        this.flipHBtn = flipHBtn;
        this.flipVBtn = flipVBtn;
        this.nextButton = nextButton;
        this.rotateBtn = rotateBtn;
        this.shapesPanel = shapesPanel;
        this.shapesRecyclerView = shapesRecyclerView;
        this.skipButton = skipButton;
        this.stickerDrawView = stickerDrawView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_crop, parent, false);
        // The root is always inflated detached and added only here. With attachToParent true,
        // parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CropBinding bind(View root) {
        // Arguments are cast to their parameter types at this call. A type mismatch throws
        // ClassCastException, for example if sticker_draw_view is not a DrawPaintViewLayer or
        // cropImageView not a CropImageView, while an absent id leaves its field null.
        return new CropBinding((ConstraintLayout) root, root.findViewById(R.id.auto_crop_load_progress),
                root.findViewById(R.id.btn_auto_crop), root.findViewById(R.id.btn_back),
                root.findViewById(R.id.btn_close_shapes), root.findViewById(R.id.btn_crop),
                root.findViewById(R.id.btn_manual), root.findViewById(R.id.btn_shapes),
                root.findViewById(R.id.cropImageView), root.findViewById(R.id.flip_h_btn),
                root.findViewById(R.id.flip_v_btn), root.findViewById(R.id.next_button),
                root.findViewById(R.id.rotate_btn), root.findViewById(R.id.shapes_panel),
                root.findViewById(R.id.shapes_recycler_view), root.findViewById(R.id.skip_button),
                root.findViewById(R.id.sticker_draw_view));
    }
}
