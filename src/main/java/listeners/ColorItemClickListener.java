/*
 * Reports a colour swatch tap to the picker holder's listener, with the colour captured when the
 * listener was built.
 */
package listeners;

import android.view.View;

import app.editor.holder.ColorPickerHolder;
import sticker.ly.maker.models.ColorModel;

/**
 * Click listener of colour rows; the id picks the row kind. 1: a colour swatch row of
 * ColorListAdapter reports the colour it was bound with to the holder's listener, if any.
 */
public final class ColorItemClickListener implements View.OnClickListener {
    public final Object holder;
    public final int id;
    public final ColorModel colorModel;

    public ColorItemClickListener(Object holder, int id, ColorModel colorModel) {
        this.holder = holder;
        this.id = id;
        this.colorModel = colorModel;
    }

    @Override
    public void onClick(View view) {
        // Other ids ignore the click; for id 1, holder must be a ColorPickerHolder or the cast
        // throws.
        if (id == 1) {
            ColorPickerHolder pickerHolder = (ColorPickerHolder) holder;
            if (pickerHolder.listener != null) {
                // Sends the colour given at construction, so a rebound row needs a new listener.
                pickerHolder.listener.onColorSelected(colorModel);
            }
        }
    }
}
