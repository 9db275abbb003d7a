/*
 * Span lookup for the sticker details grid: sticker items take one column, any other item takes
 * three, and a failed lookup falls back to one.
 */
package app.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import sticker.ly.data.Sticker;
import sticker.ly.frg.StickerDetailsFragment;

public final class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final StickerDetailsFragment fragment;

    public StickerSpanSizeLookup(StickerDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        int span = 1;
        try {
            // Items other than stickers take three columns.
            if (!(this.fragment.adapter.getItem(position) instanceof Sticker)) {
                return 3;
            }
        } catch (Exception e) {
            // An exception from getItem, such as one for an out-of-range position, is printed, and
            // the item keeps span 1.
            e.printStackTrace();
            span = 1;
        }
        return span;
    }
}
