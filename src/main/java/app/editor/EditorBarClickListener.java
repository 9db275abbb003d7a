/*
 * Click listener whose onClick only reads EditorBarFragment.DEFAULT_ID and changes no state.
 */
package app.editor;

import android.view.View;

import sticker.ly.maker.frg.EditorBarFragment;

public final class EditorBarClickListener implements View.OnClickListener {

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultId = EditorBarFragment.DEFAULT_ID;
    }
}
