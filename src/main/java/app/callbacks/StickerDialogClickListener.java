/*
 * A dialog button handler with two variants chosen by listenerType, 0 for the first and any other
 * value for the second. Both variants return without any action, so the click only lets the dialog
 * close.
 */
package app.callbacks;

import android.content.DialogInterface;

import sticker.ly.frg.MyStickerDetailsFragment;
import sticker.ly.maker.frg.EditorFragment;

public final class StickerDialogClickListener implements DialogInterface.OnClickListener {
    public final int listenerType;

    public StickerDialogClickListener(int i) {
        this.listenerType = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.listenerType) {
            case 0:
                int i2 = MyStickerDetailsFragment.DEFAULT_INT;
                return;
            default:
                int i3 = EditorFragment.initialState;
                return;
        }
    }
}
