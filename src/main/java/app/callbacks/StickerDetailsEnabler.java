/*
 * Glide listener that turns on the sticker details screen's eight action buttons only after the
 * image has loaded, and leaves them as they are when loading fails.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import sticker.ly.databinding.FragmentMyStickerDetailsBinding;
import sticker.ly.frg.MyStickerDetailsFragment;

public final class StickerDetailsEnabler implements RequestListener<Drawable> {


    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide carry on with its normal failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable o, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // binding is read again and null-checked before each button, so if the fragment's binding
        // is null at that moment, checkNotNull throws and the remaining buttons stay as they were.
        FragmentMyStickerDetailsBinding b = fragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(b);
        b.editButton.setEnabled(true);
        b = fragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(b);
        b.shareButton2.setEnabled(true);
        b = fragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(b);
        b.addToWhatsappButton3.setEnabled(true);
        b = fragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(b);
        b.deleteButton.setEnabled(true);
        b = fragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(b);
        b.copyButton.setEnabled(true);
        b = fragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(b);
        b.moveButton.setEnabled(true);
        b = fragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(b);
        b.setTrayButton.setEnabled(true);
        b = fragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(b);
        b.saveButton.setEnabled(true);
        // Returning false lets Glide still place the drawable on the target itself.
        return false;
    }

    public final MyStickerDetailsFragment fragment;


    public StickerDetailsEnabler(MyStickerDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
