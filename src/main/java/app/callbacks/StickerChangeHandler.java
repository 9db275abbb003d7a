/*
 * Function that, for each non-null sticker it receives, has the TrendingFragment's adapter rebind
 * the item at the sticker's stored position, with the sticker as payload.
 */
package app.callbacks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import sticker.ly.data.Sticker;
import sticker.ly.frg.TrendingFragment;

public final class StickerChangeHandler extends Lambda implements Function1 {
    public final TrendingFragment fragment;

    @Override
    public final Object invoke(Object value) {
        Sticker sticker = (Sticker) value;
        if (sticker != null) {
            sticker.isFavorite();
            // The stored position must still match the adapter index, or a different row is
            // refreshed.
            this.fragment.stickersAdapter.notifyItemChanged(sticker.getPosition(), sticker);
        }

        return Unit.INSTANCE;
    }

    public StickerChangeHandler(TrendingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
