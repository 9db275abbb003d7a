/*
 * A one-argument Kotlin function that fills the pack header of MyPackDetailsFragment from the
 * StickerPack it receives. A null pack or one with no stickers sends the fragment back through its
 * navigation controller. Otherwise it loads the tray image, sets the name, publisher and animated
 * marker, then starts observing the fragment's stickers. It reads the fragment's binding before
 * each step, so it must run while the fragment's view exists.
 */
package sticker.ly.frg;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.callbacks.MyPackLoadCallback;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import sticker.ly.databinding.MyPackBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import sticker.ly.data.GlideApp;
import sticker.ly.data.GlideRequest;
import sticker.ly.data.StickerPack;

public final class TrayPreviewBinder extends Lambda implements Function1 {

    public final MyPackDetailsFragment fragment;

    @Override
    public final java.lang.Object invoke(java.lang.Object object) {
        MyPackDetailsFragment fragment = this.fragment;
        // The cast expects a StickerPack or null; any other argument type throws
        // ClassCastException.
        StickerPack pack = (StickerPack) object;

        // With nothing to show, popBackStack leaves this destination.
        if (pack == null || pack.getStickersCount() == 0) {
            NavHostFragment.findNavController(fragment).popBackStack();
        } else {

            // Skipping the memory cache and disk caching makes each bind fetch the tray image from
            // its source, so a changed image at the same URL is not served from a cache.
            GlideRequest<Drawable> gn = GlideApp.with(fragment)
                    .load(pack.getTrayImageUrl())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            MyPackBinding binding = fragment.binding;
            // The binding is re-read and checked before each use, so a null binding stops with an
            // exception at that point.
            Intrinsics.checkNotNull(binding);
            gn.into(binding.itemIcon);

            MyPackBinding binding2 = fragment.binding;
            Intrinsics.checkNotNull(binding2);
            binding2.itemTitle.setText(pack.getName());
            MyPackBinding binding3 = fragment.binding;
            Intrinsics.checkNotNull(binding3);
            binding3.itemText.setText(pack.getPublisher());

            MyPackBinding binding4 = fragment.binding;
            Intrinsics.checkNotNull(binding4);
            binding4.itemTitle.setText(pack.getName());
            MyPackBinding binding5 = fragment.binding;
            Intrinsics.checkNotNull(binding5);
            binding5.itemText.setText(pack.getPublisher());

            // The animated badge is shown, or removed from layout with GONE rather than INVISIBLE,
            // depending on the pack type.
            if (pack.isAnimated()) {
                MyPackBinding binding6 = fragment.binding;
                Intrinsics.checkNotNull(binding6);
                binding6.animateIcon.setVisibility(View.VISIBLE);
            } else {
                MyPackBinding binding7 = fragment.binding;
                Intrinsics.checkNotNull(binding7);
                binding7.animateIcon.setVisibility(View.GONE);
            }

            // Tied to the view lifecycle owner, so the observer is removed when the fragment's
            // view is destroyed; each non-empty invoke registers one such observer.
            fragment.getViewModel().getMyStickers().observe(fragment.getViewLifecycleOwner(), new MyPackLoadCallback(fragment)::invoke);
        }
        // Unit.INSTANCE is the Kotlin void result that Function1 requires.
        return Unit.INSTANCE;
    }

    public TrayPreviewBinder(MyPackDetailsFragment fragment) {
        // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
        super(1);
        this.fragment = fragment;
    }
}
