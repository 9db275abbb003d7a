/*
 * Gives grid span sizes for the emoji search list. Sticker items take one cell and every other
 * item spans three. If the item lookup throws, that position falls back to one cell.
 */
package app.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import sticker.ly.data.Sticker;
import sticker.ly.frg.SearchByEmojiFragment;

public final class EmojiSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SearchByEmojiFragment fragment;

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        int spanSize = 1;
        try {
            // A null item also fails the instanceof test and spans 3.
            if (!(this.fragment.adapter.getItem(position) instanceof Sticker)) {
                spanSize = 3;
            }
            int result = spanSize;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    public EmojiSpanSizeLookup(SearchByEmojiFragment searchByEmojiFragment) {
        this.fragment = searchByEmojiFragment;
    }
}
