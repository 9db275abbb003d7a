/*
 * Two-second countdown, ticking each second with no per-tick work, that dismisses the dialog when
 * it ends.
 */
package app.callbacks;

import android.os.CountDownTimer;

import androidx.appcompat.app.AlertDialog;
import sticker.ly.frg.CropFragment;

public final class FragmentDialogDismissTimer extends CountDownTimer {

    public final CropFragment fragment;
    public final AlertDialog dialog;

    public FragmentDialogDismissTimer(CropFragment fragment, AlertDialog dialog) {
        super(2000, 1000);
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onTick(long l) {

    }

    @Override
    public final void onFinish() {
        try {
            // Dismisses only while the fragment still holds a binding, and swallows any exception
            // from the check or from the dismiss.
            if (fragment.binding != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {

        }
    }
}
