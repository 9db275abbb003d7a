/*
 * Reports a tap on a pack row as a SELECT action at the holder's bound position, unless it comes
 * within a second of the last accepted tap. The time lives on the PackViewHolder and is shared
 * with AddToWhatsClickListener, so the row and its add button throttle each other.
 */
package app.holder.sticker;

import android.os.SystemClock;
import android.view.View;

import listeners.ItemClickListener;

import sticker.ly.util.Actions;

public final class DebouncedSelectClickListener implements View.OnClickListener {


    public final PackViewHolder holder;
    public final ItemClickListener listener;

    @Override
    public final void onClick(View view) {
        long currentTime = SystemClock.elapsedRealtime();
        long lastClickTime = this.holder.lastClickTime;
        // Ignore clicks that come within a second of the previous one
        if ((currentTime - lastClickTime) >= 1000L) {
            // With 5000 stored, a tap at 5600 ms is dropped; one at 6100 ms passes and stores its
            // time even if listener is null.
            this.holder.lastClickTime = SystemClock.elapsedRealtime();
            ItemClickListener listener = this.listener;
            if (listener != null) {
                listener.onItemClick(this.holder.getBindingAdapterPosition(), Actions.SELECT);
            }

        }
    }

    public DebouncedSelectClickListener(PackViewHolder holder, ItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }
}
