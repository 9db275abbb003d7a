/*
 * Dialog button handler that cancels its dialog for any button index and keeps no state of its
 * own.
 */
package app.home;

import android.content.DialogInterface;

import sticker.ly.activities.HomeActivity;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int initialIndex = HomeActivity.initialIndex;
        dialogInterface.cancel();
    }
}
