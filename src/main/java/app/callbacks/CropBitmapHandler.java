package app.callbacks;

import android.graphics.Bitmap;

import core.Unit;
import databinding.CropAdjustBinding;
import app.util.AlertDialogRef;
import functions.Function1;
import runtime.Intrinsics;
import runtime.LambdaBase;
import sticker.ly.frg.CropAdjustFragment;
import sticker.ly.maker.views.AdjustCroppingView;

/**
 * Receives the loaded bitmap. It dismisses the dialog if present, hands the bitmap to the cropping
 * view, then confirms automatically.
 */
public final class CropBitmapHandler extends LambdaBase implements Function1 {
    public final CropAdjustFragment fragment;

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Bitmap bitmap = (Bitmap) obj;
        CropAdjustFragment this$0 = this.fragment;
        AlertDialogRef alertDialogRef = this$0.dialog;
        if (alertDialogRef != null) {
            alertDialogRef.dismiss();
        }
        CropAdjustBinding cropAdjustBinding = this$0.binding;
        // Binding must still exist. The check throws if the view was destroyed before the bitmap
        // arrived.
        Intrinsics.checkNotNull(cropAdjustBinding);
        AdjustCroppingView adjustCroppingView = (AdjustCroppingView) cropAdjustBinding.croppingView;
        Intrinsics.checkNotNullExpressionValue(bitmap, "it");
        adjustCroppingView.setOriginalBitmap(bitmap);
        CropAdjustBinding cropAdjustBinding2 = this$0.binding;
        Intrinsics.checkNotNull(cropAdjustBinding2);
        // This must follow setOriginalBitmap so the confirm handler sees the new bitmap.
        // performClick runs the same listener as a user tap.
        cropAdjustBinding2.confirmButton.performClick();
        return unit;
    }

    public CropBitmapHandler(CropAdjustFragment cropAdjustFragment) {
        super(1);
        this.fragment = cropAdjustFragment;
    }
}
