/*
 * Reports a tap on a StickerImageViewHolder item as a SELECT action at its adapter position, using
 * the listener captured at construction.
 */
package app.holder.sticker;

import android.view.View;

import listeners.ItemClickListener;

import sticker.ly.util.Actions;

public final class HolderSelectClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
    public final StickerImageViewHolder holder;



    @Override
    public final void onClick(View view) {
        ItemClickListener listener = this.listener;
        if (listener != null) {
            // The position can be RecyclerView.NO_POSITION (-1) while the item is being removed or
            // laid out; it is passed on as is.
            listener.onItemClick(this.holder.getAdapterPosition(), Actions.SELECT);
        }

    }

    public HolderSelectClickListener(ItemClickListener listener, StickerImageViewHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }
}
