/*
 * A dialog button handler with two variants chosen by listenerType, 0 for the first and any other
 * value for the second. Both variants return without any action, so the click only lets the dialog
 * close.
 */
package app.callbacks;

import android.content.DialogInterface;

import sticker.ly.frg.MyPackDetailsFragment;
import sticker.ly.frg.MyStickerDetailsFragment;

public final class PackDialogClickListener implements DialogInterface.OnClickListener {
    public final int listenerType;

    public PackDialogClickListener(int i) {
        this.listenerType = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.listenerType) {
            case 0:
                int i2 = MyPackDetailsFragment.DEFAULT_VALUE;
                return;
            default:
                int i3 = MyStickerDetailsFragment.DEFAULT_INT;
                return;
        }
    }
}
