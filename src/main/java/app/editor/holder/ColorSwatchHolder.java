/*
 * Holds the swatch view, its check image and the click callback for one colour item.
 * ColorItemClickListener reads listener from this holder when the swatch is tapped.
 */
package app.editor.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.ColorPickerAdapter;

import sticker.ly.R;

public final class ColorSwatchHolder extends RecyclerView.ViewHolder {

    public final View colorPickerView;
    public final ImageView checkImage;
    public final ColorPickerAdapter.ColorClickListener listener;

    public ColorSwatchHolder(View view, ColorPickerAdapter.ColorClickListener listener) {
        super(view);
        this.colorPickerView = view.findViewById(R.id.color_picker_view);
        this.checkImage = (ImageView) view.findViewById(R.id.check_image);
        this.listener = listener;
    }
}
