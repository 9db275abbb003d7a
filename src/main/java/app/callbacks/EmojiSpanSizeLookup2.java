/*
 * Grid span rule for EmojisFragment's items: an EmojiImage takes 1 span and any other item takes
 * 6. position must be a valid index into items.
 */
package app.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import sticker.ly.data.EmojiImage;

public final class EmojiSpanSizeLookup2 extends GridLayoutManager.SpanSizeLookup {
    public final EmojisFragment adapter;

    public EmojiSpanSizeLookup2(EmojisFragment emojisFragment) {
        this.adapter = emojisFragment;
    }

    @Override 
    public int getSpanSize(int position) {
        return this.adapter.items.get(position) instanceof EmojiImage ? 1 : 6;
    }
}
