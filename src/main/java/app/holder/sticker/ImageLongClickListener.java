/*
 * Reports a long press on a local image cell as a LONG_SELECT action at the holder's adapter
 * position, through the listener the LocalImageViewHolder holds.
 */
package app.holder.sticker;

import android.view.View;

import listeners.ItemClickListener;

import sticker.ly.util.Actions;

public final class ImageLongClickListener implements View.OnLongClickListener {

    public final LocalImageViewHolder holder;

    @Override
    public final boolean onLongClick(View view) {
        ItemClickListener listener = this.holder.listener;
        if (listener != null) {
            listener.onItemClick(this.holder.getAdapterPosition(), Actions.LONG_SELECT);
        }

        // Returning true consumes the long press, so the view's click listener does not also fire
        // for it.
        return true;
    }

    public ImageLongClickListener(LocalImageViewHolder holder) {
        this.holder = holder;
    }
}
