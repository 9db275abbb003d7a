package app.callbacks;

import android.graphics.Bitmap;

import cg.l_2;
import databinding.CropBinding;
import sticker.ly.frg.CropFragment;

/**
 * One-argument callback that hands the produced bitmap to crop view p. fragment.binding must still
 * exist when it runs.
 */
public final class CropBitmapCallback extends cg.m_2 implements bg.l_2 {
    public final CropFragment fragment;

    public CropBitmapCallback(CropFragment cropFragment) {
        super(1);
        this.fragment = cropFragment;
    }

    @Override 
    public final Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        CropBinding cropBinding = this.fragment.binding;
        l_2.c(cropBinding);
        l_2.e(bitmap, "it");
        cropBinding.p.setOriginalBitmap(bitmap);
        return pf.o_2.a;
    }
}
