/*
 * Debounces taps on a pack tray row and forwards each accepted tap as a select action at the row's
 * adapter position.
 */
package handlers;

import android.os.SystemClock;
import android.view.View;

import app.holder.sticker.StickerPackTrayHolder;
import sticker.ly.util.Actions;

/**
 * A pack row's tap (kind 7, the one the code uses): the row's pack is selected; taps less than a
 * second after the last one are dropped.
 */
public final class ClickDispatcher implements View.OnClickListener {
    private final Object target;

    /**
     * kind is not stored; target must be a StickerPackTrayHolder, or the click throws
     * ClassCastException.
     */
    public ClickDispatcher(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        StickerPackTrayHolder holder = (StickerPackTrayHolder) target;
        // The clock is monotonic, and lastClickTime moves only when a tap is accepted.
        if (SystemClock.elapsedRealtime() - holder.lastClickTime >= 1000L) {
            holder.lastClickTime = SystemClock.elapsedRealtime();
            holder.listener.onItemClick(holder.getBindingAdapterPosition(), Actions.SELECT);
        }
    }
}
