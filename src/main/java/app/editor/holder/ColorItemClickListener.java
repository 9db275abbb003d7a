/*
 * Forwards a tap on a colour swatch to the ColorSwatchHolder's ColorClickListener, passing the
 * ColorModel captured when this listener was created.
 */
package app.editor.holder;

import android.view.View;

import app.editor.adapter.ColorPickerAdapter;

import sticker.ly.maker.models.ColorModel;

public final class ColorItemClickListener implements View.OnClickListener {

    public final ColorSwatchHolder holder;
    public final ColorModel colorModel;

    public ColorItemClickListener(ColorSwatchHolder colorSwatchHolder, ColorModel colorModel) {
        this.holder = colorSwatchHolder;
        this.colorModel = colorModel;
    }

    @Override
    public final void onClick(View view) {
        ColorSwatchHolder colorSwatchHolder = this.holder;
        ColorModel colorModel = this.colorModel;
        // The listener is read from the holder at click time. If the holder was built with a null
        // listener, the tap does nothing.
        ColorPickerAdapter.ColorClickListener colorClickListener = colorSwatchHolder.listener;
        if (colorClickListener != null) {
            colorClickListener.onColorSelected(colorModel);
        }
    }
}
