/*
 * Builds the themed confirmation dialog used on the favourite-stickers screen, with a cancel
 * handler whose onClick does nothing, so that button only closes the dialog. The create button
 * calls ClickDispatcher's onClick with a null view, so that handler must not rely on its view
 * argument.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import sticker.ly.R;
import sticker.ly.frg.FavStickersFragment;

public final class FavStickersDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = FavStickersFragment.DEFAULT_VALUE;
    }

    /** Asks before the pack of the favourite stickers is made: its create button runs ClickDispatcher's kind. */
    public static Dialog fragmentDialog(FavStickersFragment fragment, int kind) {
        // requireContext throws if the fragment is not attached when the dialog is built.
        return new MaterialAlertDialogBuilder(fragment.requireContext(), R.style.App_MaterialAlertDialog)
                .setMessage(R.string.fav_stickers_to_pack)
                .setPositiveButton(R.string.create, (dialog, which) -> new ClickDispatcher(fragment, kind).onClick(null))
                .setNegativeButton(R.string.cancel, new FavStickersDialogListener()).create();
    }
}
