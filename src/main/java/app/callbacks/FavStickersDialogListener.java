package app.callbacks;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import sticker.ly.R;
import sticker.ly.frg.FavStickersFragment;

public final class FavStickersDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // This handler has no effect; the dialog closes itself.
    }

    /** The favourites' add-to-WhatsApp hint (the layout keeps its button hidden); kind is not read. */
    public static Dialog fragmentDialog(FavStickersFragment fragment, int kind) {
        return new MaterialAlertDialogBuilder(fragment.requireContext(), R.style.App_MaterialAlertDialog)
                .setMessage(R.string.add_to_wa_help_text).setPositiveButton(android.R.string.ok, new FavStickersDialogListener()).create();
    }
}
