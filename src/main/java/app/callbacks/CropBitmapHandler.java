package app.callbacks;

import android.graphics.Bitmap;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sticker.ly.databinding.CropAdjustBinding;
import sticker.ly.frg.CropAdjustFragment;
import sticker.ly.maker.views.AdjustCroppingView;

/**
 * Receives the screenshot of the shown image. It dismisses the dialog if present, hands the bitmap
 * to the cropping view, then clicks the restore button, which starts the brush at the slider's
 * size.
 */
public final class CropBitmapHandler extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final CropAdjustFragment fragment;

    @Override
    public final Unit invoke(Bitmap bitmap) {
        Unit unit = Unit.INSTANCE;
        CropAdjustFragment this$0 = this.fragment;
        AlertDialog alertDialogRef = this$0.dialog;
        if (alertDialogRef != null) {
            alertDialogRef.dismiss();
        }
        CropAdjustBinding cropAdjustBinding = this$0.binding;
        // Binding must still exist. The check throws if the view was destroyed before the bitmap
        // arrived.
        Intrinsics.checkNotNull(cropAdjustBinding);
        AdjustCroppingView adjustCroppingView = (AdjustCroppingView) cropAdjustBinding.adjustBrush2;
        Intrinsics.checkNotNullExpressionValue(bitmap, "it");
        adjustCroppingView.setOriginalBitmap(bitmap);
        CropAdjustBinding cropAdjustBinding2 = this$0.binding;
        Intrinsics.checkNotNull(cropAdjustBinding2);
        // This must follow setOriginalBitmap. performClick runs the same listener as a user tap
        // (even while the button is disabled).
        cropAdjustBinding2.adjRestoreBtn.performClick();
        return unit;
    }

    public CropBitmapHandler(CropAdjustFragment cropAdjustFragment) {
        super(1);
        this.fragment = cropAdjustFragment;
    }
}
