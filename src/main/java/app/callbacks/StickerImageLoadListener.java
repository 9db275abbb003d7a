/*
 * A Glide request listener for StickerDetailsFragment. Once the sticker image is ready it enables
 * five action buttons in the fragment's binding and launches FavoriteStatusLambda in the
 * fragment's lifecycle scope, while a failed load changes nothing. Both callbacks return false, so
 * Glide still hands the result or the error to the target itself.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.LifecycleOwnerKt;

import sticker.ly.databinding.FragmentStickerDetailsBinding;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.frg.StickerDetailsFragment;

public final class StickerImageLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    public final StickerDetailsFragment fragment;

    public StickerImageLoadListener(StickerDetailsFragment stickerDetailsFragment) {
        this.fragment = stickerDetailsFragment;
    }

    /**
     * Returning false leaves failure handling to Glide; no button is enabled on this path.
     */
    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException loadError, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    // Image loaded: re-enable the action views and refresh the favorite state.
    @Override
    public final boolean onResourceReady(Drawable obj, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // The binding is read again and null-checked before each button; if it is null,
        // checkNotNull throws at the first button and no button is enabled.
        FragmentStickerDetailsBinding stickerDetailsBinding = this.fragment.binding;
        Intrinsics.checkNotNull(stickerDetailsBinding);
        stickerDetailsBinding.addToWhatsappButton3.setEnabled(true);
        FragmentStickerDetailsBinding stickerDetailsBinding2 = this.fragment.binding;
        Intrinsics.checkNotNull(stickerDetailsBinding2);
        stickerDetailsBinding2.editButton.setEnabled(true);
        FragmentStickerDetailsBinding stickerDetailsBinding3 = this.fragment.binding;
        Intrinsics.checkNotNull(stickerDetailsBinding3);
        stickerDetailsBinding3.likeButton.setEnabled(true);
        FragmentStickerDetailsBinding stickerDetailsBinding4 = this.fragment.binding;
        Intrinsics.checkNotNull(stickerDetailsBinding4);
        stickerDetailsBinding4.saveButton.setEnabled(true);
        FragmentStickerDetailsBinding stickerDetailsBinding5 = this.fragment.binding;
        Intrinsics.checkNotNull(stickerDetailsBinding5);
        stickerDetailsBinding5.shareButton2.setEnabled(true);
        // The lambda ignores the scope and calls invoke on a new FavoriteStatusLambda with the
        // coroutine's continuation; the launch is tied to the fragment's lifecycle and does not
        // delay the return.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new FavoriteStatusLambda(this.fragment).invoke(continuation));
        // Returning false lets Glide still set the drawable on the target.
        return false;
    }
}
