package app.home;

import android.content.DialogInterface;

import runtime.IntBox;

/**
 * Stores the tapped item index in a shared IntBox so that a later button listener can read the
 * choice.
 */
public final class SelectedIndexListener implements DialogInterface.OnClickListener {
    public final IntBox selection;

    public SelectedIndexListener(IntBox selection) {
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.selection.value = which;
    }
}
