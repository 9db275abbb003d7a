/*
 * Countdown of 3.5 seconds with 1-second ticks that does nothing on each tick. When it finishes,
 * it calls dismiss on the held dialog only while the fragment's binding is still set. Any
 * exception from that dismissal is swallowed.
 */
package app.callbacks;

import android.os.CountDownTimer;

import sticker.ly.frg.MyPackDetailsFragment;

public final class DismissDialogTimer extends CountDownTimer {
    public final androidx.appcompat.app.b_2 dialog;
    public final MyPackDetailsFragment fragment;

    public DismissDialogTimer(MyPackDetailsFragment myPackDetailsFragment, androidx.appcompat.app.b_2 dialog) {
        super(3500L, 1000L);
        this.fragment = myPackDetailsFragment;
        this.dialog = dialog;
    }

    @Override 
    public void onFinish() {
        try {
            if (this.fragment.binding != null) {
                this.dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override 
    public void onTick(long millisUntilFinished) {
    }
}
