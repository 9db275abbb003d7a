package app.callbacks;

import android.content.DialogInterface;

import sticker.ly.frg.FavStickersFragment;

public final class FavStickersDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // This handler only reads a static field and has no other effect.
        int i2 = FavStickersFragment.DEFAULT_VALUE;
    }
}
