/*
 * Glide request listener for StickerDetailsFragment's image. A failed load changes nothing, while
 * a successful one enables five buttons and then starts a coroutine in the fragment's lifecycle
 * scope that runs LoadStickerFavCoroutineKt.loadStickerFav for the fragment. Both callbacks return
 * false, so Glide still hands the result to its target itself.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;
import sticker.ly.frg.StickerDetailsFragment;
import sticker.ly.databinding.FragmentStickerDetailsBinding;

// Enables the sticker action controls once the preview image has loaded.
public final class StickerDetailsImageListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    public final StickerDetailsFragment fragment;

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        // No button is enabled on failure, and returning false lets Glide pass the failure on to
        // its normal handling.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable obj, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        StickerDetailsFragment imageFragment = fragment;
        FragmentStickerDetailsBinding binding_val = imageFragment.binding;
        // binding is read again before each button and must be non-null; if the view is gone when
        // the image arrives, the first check throws.
        Intrinsics.checkNotNull(binding_val);
        binding_val.addToWhatsappButton3.setEnabled(true);
        binding_val = imageFragment.binding;
        Intrinsics.checkNotNull(binding_val);
        binding_val.editButton.setEnabled(true);
        binding_val = imageFragment.binding;
        Intrinsics.checkNotNull(binding_val);
        binding_val.likeButton.setEnabled(true);
        binding_val = imageFragment.binding;
        Intrinsics.checkNotNull(binding_val);
        binding_val.saveButton.setEnabled(true);
        binding_val = imageFragment.binding;
        Intrinsics.checkNotNull(binding_val);
        binding_val.shareButton2.setEnabled(true);
        // The coroutine starts only after all five buttons are enabled and is bound to the
        // fragment's lifecycle scope, so it is cancelled along with that scope.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(imageFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> LoadStickerFavCoroutineKt.loadStickerFav(imageFragment, continuation));
        // Returning false leaves putting the drawable on screen to Glide's target.
        return false;
    }

    public StickerDetailsImageListener(StickerDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
