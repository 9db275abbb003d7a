/*
 * Shows one colour choice in the picker grid and styles its check mark from the ColorModel.
 * Visibility follows isSelected, and the tint depends on the first two entries of the model's
 * colour array.
 */
package app.editor.holder;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.ColorPickerAdapter;

import sticker.ly.R;
import sticker.ly.maker.models.ColorModel;

public final class ColorPickerHolder extends RecyclerView.ViewHolder {

    public static final int NO_SELECTION = 0;

    public final View colorPickerView;
    public final ImageView checkImage;
    public final ColorPickerAdapter.ColorClickListener listener;

    public ColorPickerHolder(View view, ColorPickerAdapter.ColorClickListener colorClickListener) {
        super(view);

        this.colorPickerView = view.findViewById(R.id.color_picker_view);
        this.checkImage = view.findViewById(R.id.check_image);
        this.listener = colorClickListener;
    }

    public final void bind(ColorModel colorModel) {
        // Visibility is set before the early return below, so an unselected item hides its check
        // whenever the check view exists.
        if (checkImage != null) {
            try {
                checkImage.setVisibility(colorModel.isSelected ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int[] colors = colorModel.colors;

        // colors needs at least one entry, and two when the first is -1. For example, {-1, -1}
        // gets the black tint, while {5, -1} takes the else branch and is tinted with colour value
        // -1.
        if (colors[0] == -1 && colors[1] == -1) {
            if (checkImage != null) {
                checkImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.black)));
            }

            if (checkImage != null) {
                checkImage.setImageResource(R.drawable.check_circle);
            }
        } else {
            // When the first colour is 0, bind returns without touching the tint or drawable, so a
            // recycled view keeps whatever an earlier bind set.
            if (colors[0] == NO_SELECTION) {
                return;
            }

            if (checkImage != null) {
                checkImage.setImageTintList(ColorStateList.valueOf(-1));
            }

            if (checkImage != null) {
                checkImage.setImageResource(R.drawable.check_circle);
            }
        }
    }
}
