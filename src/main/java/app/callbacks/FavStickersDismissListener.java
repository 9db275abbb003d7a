/*
 * A dismiss listener whose callback takes no action, for a dialog that needs a listener but
 * nothing done on close.
 */
package app.callbacks;

import android.content.DialogInterface;

import sticker.ly.frg.CropAdjustFragment;

public final class FavStickersDismissListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = CropAdjustFragment.NO_VALUE;
    }
}
