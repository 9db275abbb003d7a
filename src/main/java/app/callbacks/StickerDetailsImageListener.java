package app.callbacks;

import android.graphics.drawable.Drawable;

import cg.Intrinsics;
import sticker.ly.frg.StickerDetailsFragment;
import zj.StickerDetailsBinding;

// Enables the sticker action controls once the preview image has loaded.
public final class StickerDetailsImageListener implements p4.h_2<Drawable> {
    public final StickerDetailsFragment fragment;

    @Override
    public final void c(a4.u_2 exception) {
    }

    @Override
    public final void b(Object obj) {
        StickerDetailsFragment imageFragment = fragment;
        // The binding is re-read and null-checked before each control is enabled.
        StickerDetailsBinding binding_val = imageFragment.binding;
        Intrinsics.checkNotNull(binding_val);
        binding_val.firstActionView.setEnabled(true);
        binding_val = imageFragment.binding;
        Intrinsics.checkNotNull(binding_val);
        binding_val.secondActionView.setEnabled(true);
        binding_val = imageFragment.binding;
        Intrinsics.checkNotNull(binding_val);
        binding_val.thirdActionView.setEnabled(true);
        binding_val = imageFragment.binding;
        Intrinsics.checkNotNull(binding_val);
        binding_val.fourthActionView.setEnabled(true);
        binding_val = imageFragment.binding;
        Intrinsics.checkNotNull(binding_val);
        binding_val.fifthActionView.setEnabled(true);
        // Favourite state is loaded only after the image has loaded successfully.
        com.facebook.drawee.a_2.A(n6.y_2.p(imageFragment), null, 0, new LoadStickerFavCoroutine(imageFragment, null), 3);
    }

    public StickerDetailsImageListener(StickerDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
