/*
 * Dialog click listener whose only action is reading MyStickerDetailsFragment.DEFAULT_INT, so a
 * press changes no state.
 */
package app.callbacks;

import android.content.DialogInterface;

import sticker.ly.frg.MyStickerDetailsFragment;

public final class MyStickerDetailsNoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultInt = MyStickerDetailsFragment.DEFAULT_INT;
    }
}
