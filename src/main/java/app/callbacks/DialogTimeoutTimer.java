/*
 * Countdown that dismisses the given dialog once millisInFuture has passed, ticking each second
 * with no per-tick work.
 */
package app.callbacks;

import android.os.CountDownTimer;

import androidx.appcompat.app.AlertDialog;

public final class DialogTimeoutTimer extends CountDownTimer {


    @Override
    public final void onTick(final long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        // Any Exception from dismiss is swallowed, so it never escapes onFinish.
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    public final AlertDialog dialog;

    public DialogTimeoutTimer(long millisInFuture, AlertDialog dialog) {
        super(millisInFuture, 1000L);
        this.dialog = dialog;
    }
}
