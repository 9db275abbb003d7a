/*
 * Dialog button handler whose behaviour is fixed by mode. Mode 0 cancels the dialog, and every
 * other mode returns without doing anything.
 */
package app.home;

import android.content.DialogInterface;

import sticker.ly.activities.HomeActivity;
import sticker.ly.frg.FavPacksFragment;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogButtonListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                int initialIndex = HomeActivity.initialIndex;
                dialogInterface.cancel();
                return;
            default:
                int defaultResult = FavPacksFragment.DEFAULT_RESULT;
                return;
        }
    }
}
