/*
 * Passes a tap on a font row to the FontHolder's FontClickListener, along with the FontModel
 * captured at construction.
 */
package app.editor.holder;

import android.view.View;

import app.editor.adapter.FontStyles;

import sticker.ly.maker.models.FontModel;

public final class FontItemClickListener implements View.OnClickListener {

    public final FontHolder holder;
    public final FontModel font;

    public FontItemClickListener(FontHolder fontHolder, FontModel fontModel) {
        this.holder = fontHolder;
        this.font = fontModel;
    }

    @Override
    public final void onClick(View view) {
        FontHolder fontHolder = this.holder;
        FontModel fontModel = this.font;
        FontStyles.FontClickListener fontClickListener = fontHolder.listener;
        // When the holder was created with a null listener, no callback is made and the tap is
        // ignored.
        if (fontClickListener != null) {
            fontClickListener.onFontSelected(fontModel);
        }
    }
}
