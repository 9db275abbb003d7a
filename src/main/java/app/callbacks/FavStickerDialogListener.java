/*
 * Confirms a favourite-sticker removal: any dialog button launches a FavRemoveCoroutine for the
 * fragment and for the sticker position fixed when the listener was built.
 */
package app.callbacks;

import android.content.DialogInterface;

import sticker.ly.frg.FavStickersFragment;

public final class FavStickerDialogListener implements DialogInterface.OnClickListener {
    public final FavStickersFragment fragment;
    public final int position;

    public FavStickerDialogListener(FavStickersFragment fragment, int STICKER) {
        this.fragment = fragment;
        this.position = STICKER;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = FavStickersFragment.DEFAULT_INDEX;
        FavStickersFragment favStickersFragment = this.fragment;
        // The which argument is ignored, so every button of the dialog starts the removal.
        com.facebook.drawee.a_2.A(n6.y_2.p(favStickersFragment.y()), null, 0, new FavRemoveCoroutine(favStickersFragment, this.position, null), 3);
    }
}
