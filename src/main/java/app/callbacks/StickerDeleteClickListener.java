/*
 * Handles a click on a dialog button on the sticker details screen. It builds a
 * DeleteStickerCoroutine from the fragment and the dialog builder, then passes it, with the
 * fragment's coroutine scope, to a helper call. Both captured values are checked for null before
 * use.
 */
package app.callbacks;

import android.content.DialogInterface;

import dialogs.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.frg.DeleteStickerCoroutine;
import sticker.ly.frg.MyStickerDetailsFragment;

public final class StickerDeleteClickListener implements DialogInterface.OnClickListener {
    public final MyStickerDetailsFragment fragment;
    public final DialogBuilder dialogBuilder;

    public StickerDeleteClickListener(MyStickerDetailsFragment myStickerDetailsFragment, DialogBuilder dialogBuilder) {
        this.fragment = myStickerDetailsFragment;
        this.dialogBuilder = dialogBuilder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = MyStickerDetailsFragment.DEFAULT_INT;
        MyStickerDetailsFragment myStickerDetailsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(myStickerDetailsFragment, "this$0");
        DialogBuilder builder = this.dialogBuilder;
        Intrinsics.checkNotNullParameter(builder, "$this_apply");
        DeleteStickerCoroutine coroutine = new DeleteStickerCoroutine(myStickerDetailsFragment, builder, null);
        // The fragment's coroutineScope is the scope handed to the helper along with the
        // coroutine.
        com.facebook.drawee.a_2.A(myStickerDetailsFragment.coroutineScope, null, 0, coroutine, 3);
    }
}
