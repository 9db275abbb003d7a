/*
 * Forwards a tap on an emoji pick cell as a SELECT action at its bound position. The
 * ItemClickListener is read from the EmojiPickViewHolder at click time, and a null listener makes
 * the tap do nothing.
 */
package app.holder.sticker;

import android.view.View;

import listeners.ItemClickListener;

import sticker.ly.util.Actions;

public final class EmojiPickClickListener implements View.OnClickListener {
    public final EmojiPickViewHolder holder;

    @Override
    public final void onClick(View view) {
        ItemClickListener itemClickListener = holder.listener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(holder.getBindingAdapterPosition(), Actions.SELECT);
        }

    }

    public EmojiPickClickListener(EmojiPickViewHolder holder) {
        this.holder = holder;
    }
}
