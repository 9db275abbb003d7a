/*
 * Sets how many grid columns each trending item spans: a Sticker takes one cell and any other item
 * takes three.
 */
package app.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import sticker.ly.data.Sticker;
import sticker.ly.frg.TrendingFragment;

public final class TrendingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final TrendingFragment fragment;

    public TrendingSpanSizeLookup(TrendingFragment trendingFragment) {
        this.fragment = trendingFragment;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        // If reading the item throws, the stack trace is printed and the position falls back to
        // one cell, so layout can go on.
        try {
            if (this.fragment.stickersAdapter.getItem(i) instanceof Sticker) {
                return 1;
            }
            return 3;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }
}
