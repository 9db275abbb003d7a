package app.callbacks;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sticker.ly.databinding.CropBinding;
import sticker.ly.frg.CropFragment;

/**
 * One-argument callback that hands the produced bitmap to the crop screen's draw layer.
 * fragment.binding must still exist when it runs.
 */
public final class CropBitmapCallback extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final CropFragment fragment;

    public CropBitmapCallback(CropFragment cropFragment) {
        super(1);
        this.fragment = cropFragment;
    }

    @Override 
    public final Unit invoke(Bitmap bitmap) {
        CropBinding cropBinding = this.fragment.binding;
        Intrinsics.checkNotNull(cropBinding);
        Intrinsics.checkNotNullExpressionValue(bitmap, "it");
        cropBinding.stickerDrawView.setOriginalBitmap(bitmap);
        return Unit.INSTANCE;
    }
}
