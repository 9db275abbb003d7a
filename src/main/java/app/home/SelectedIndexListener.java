/*
 * Writes each clicked dialog item's index into an IntRef, overwriting the previous one, so a
 * listener holding the same box reads the latest choice.
 */
package app.home;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

public final class SelectedIndexListener implements DialogInterface.OnClickListener {
    public final Ref.IntRef selection;

    public SelectedIndexListener(Ref.IntRef selection) {
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.selection.element = which;
    }
}
