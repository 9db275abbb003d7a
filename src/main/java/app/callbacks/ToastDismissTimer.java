package app.callbacks;

import android.os.CountDownTimer;

import sticker.ly.frg.ToastFragment;

/**
 * Counts down j milliseconds with one-second ticks that do nothing. At the end it calls dismiss() only if the binding still exists, and ignores any exception.
 */
public final class ToastDismissTimer extends CountDownTimer {
    public final ToastFragment fragment;

    public ToastDismissTimer(ToastFragment fragment, long j) {
        super(j, 1000L);
        this.fragment = fragment;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        try {
            if (this.fragment.binding != null) {
                this.fragment.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
    }
}
