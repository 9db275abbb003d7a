/*
 * View click listener whose only action is reading StickerDetailsFragment.NO_ERROR, so a click
 * changes nothing.
 */
package app.callbacks;

import android.view.View;

import sticker.ly.frg.StickerDetailsFragment;

public final class StickerDetailsNoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int noError = StickerDetailsFragment.NO_ERROR;
    }
}
