/*
 * Forwards a tap to the tray holder's listener as DOWNLOAD. The position is the one the holder has
 * when tapped, not when it was bound.
 */
package actions;

import android.view.View;

import app.holder.sticker.StickerPackTrayHolder;
import sticker.ly.util.Actions;

/** The shade over a pack that is not downloaded yet (kind 5, the one the code uses): the pack is downloaded. */
public final class ClickAction implements View.OnClickListener {
    private final Object target;

    public ClickAction(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Any target other than a StickerPackTrayHolder throws ClassCastException here.
        StickerPackTrayHolder holder = (StickerPackTrayHolder) target;
        holder.listener.onItemClick(holder.getBindingAdapterPosition(), Actions.DOWNLOAD);
    }
}
