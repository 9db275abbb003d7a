/*
 * Reacts to moves of a Material slider on the crop-adjust screen. The new value becomes the brush
 * size of the cropping view, and the same value converted from dp to pixels sets the size of the
 * preview. Each change reads the fragment's binding twice, and the call throws
 * NullPointerException if that binding is null.
 */
package app.callbacks;

import android.util.TypedValue;

import com.google.android.material.slider.Slider;

import androidx.annotation.NonNull;

import sticker.ly.databinding.CropAdjustBinding;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.frg.CropAdjustFragment;
import sticker.ly.maker.views.AdjustCroppingView;
import sticker.ly.maker.views.DrawImageSizePreview;

public final class CropBrushSizeListener implements Slider.OnChangeListener {
    public final CropAdjustFragment fragment;

    public CropBrushSizeListener(CropAdjustFragment cropAdjustFragment) {
        this.fragment = cropAdjustFragment;
    }

    @Override
    public final void onValueChange(@NonNull Slider slider, float f2, boolean z) {
        int i = CropAdjustFragment.NO_VALUE;
        CropAdjustFragment cropAdjustFragment = this.fragment;
        Intrinsics.checkNotNullParameter(cropAdjustFragment, "this$0");
        Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
        CropAdjustBinding cropAdjustBinding = cropAdjustFragment.binding;
        Intrinsics.checkNotNull(cropAdjustBinding);
        ((AdjustCroppingView) cropAdjustBinding.adjustBrush2).setBrushSize(f2);
        // The brush gets the raw slider value while the preview gets pixels: unit 1 is
        // TypedValue.COMPLEX_UNIT_DIP, so on a density-2.0 screen a value of 10 gives a 20 px
        // preview.
        CropAdjustBinding cropAdjustBinding2 = cropAdjustFragment.binding;
        Intrinsics.checkNotNull(cropAdjustBinding2);
        ((DrawImageSizePreview) cropAdjustBinding2.sizeAdjPreview).setDrawSize(TypedValue.applyDimension(1, f2, cropAdjustFragment.getResources().getDisplayMetrics()));
    }
}
