/*
 * Forwards a click on a color row to the owning ColorPickerAdapter's clickListener, passing along
 * the ColorModel this listener was built with.
 */
package app.editor.adapter;

import android.view.View;

import sticker.ly.maker.models.ColorModel;

public final class ColorClickListener implements View.OnClickListener {
    public final ColorModel color;
    public final ColorPickerAdapter owner;

    public ColorClickListener(ColorPickerAdapter owner, ColorModel color) {
        this.owner = owner;
        this.color = color;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read from the owner at click time, so an assignment made after this
        // object was built still applies; a null listener simply drops the click.
        ColorPickerAdapter.ColorClickListener listener = this.owner.clickListener;
        if (listener != null) {
            listener.onColorSelected(this.color);
        }
    }
}
