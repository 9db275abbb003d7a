package app.callbacks;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.LifecycleOwnerKt;

import app.databinding.StickerDetailsBinding;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.frg.StickerDetailsFragment;

/**
 * c is empty, so a failed load leaves the action buttons in whatever state they already had.
 */
public final class StickerImageLoadListener implements p4.h_2<Drawable> {
    public final StickerDetailsFragment fragment;

    public StickerImageLoadListener(StickerDetailsFragment stickerDetailsFragment) {
        this.fragment = stickerDetailsFragment;
    }

    @Override
    public final void c(a4.u_2 loadError) {
    }

    // Image loaded: re-enable the action views and refresh the favorite state.
    @Override
    public final void b(Object obj) {
        // The binding is re-read and null-checked before each button. A null binding throws
        // NullPointerException before FavoriteStatusLambda is launched.
        StickerDetailsBinding stickerDetailsBinding = this.fragment.binding;
        Intrinsics.checkNotNull(stickerDetailsBinding);
        stickerDetailsBinding.buttonH.setEnabled(true);
        StickerDetailsBinding stickerDetailsBinding2 = this.fragment.binding;
        Intrinsics.checkNotNull(stickerDetailsBinding2);
        stickerDetailsBinding2.buttonI.setEnabled(true);
        StickerDetailsBinding stickerDetailsBinding3 = this.fragment.binding;
        Intrinsics.checkNotNull(stickerDetailsBinding3);
        stickerDetailsBinding3.buttonB.setEnabled(true);
        StickerDetailsBinding stickerDetailsBinding4 = this.fragment.binding;
        Intrinsics.checkNotNull(stickerDetailsBinding4);
        stickerDetailsBinding4.buttonC.setEnabled(true);
        StickerDetailsBinding stickerDetailsBinding5 = this.fragment.binding;
        Intrinsics.checkNotNull(stickerDetailsBinding5);
        stickerDetailsBinding5.buttonD.setEnabled(true);
        // FavoriteStatusLambda starts only after all five buttons are enabled.
        com.facebook.drawee.a_2.A(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, 0, new FavoriteStatusLambda(this.fragment, null), 3);
    }
}
