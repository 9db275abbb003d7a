/*
 * Tells the ListAdapter in ColorListAdapter when two ColorModel entries are the same swatch and
 * when only their selection changed.
 */
package app.editor.adapter;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import sticker.ly.maker.models.ColorModel;

public final class ColorModelDiffCallback extends DiffUtil.ItemCallback<ColorModel> {
    @Override
    public final boolean areItemsTheSame(ColorModel oldItem, ColorModel newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Identity needs equal array length, the same first two colors and the same colorType.
        // Reading index 1 means every model needs at least two colors.
        return oldItem.colors.length == newItem.colors.length && oldItem.colors[0] == newItem.colors[0] && oldItem.colors[1] == newItem.colors[1] && oldItem.colorType == newItem.colorType;
    }

    @Override
    public final boolean areContentsTheSame(ColorModel oldItem, ColorModel newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Only the selection flag counts as content, so other field changes on a matched swatch do
        // not trigger a rebind.
        return oldItem.isSelected == newItem.isSelected;
    }

    @Override
    public final Object getChangePayload(ColorModel oldItem, ColorModel newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Returning newItem as a payload routes the update to ColorListAdapter's payload bind,
        // which only calls bind instead of redrawing the row.
        return oldItem.isSelected == newItem.isSelected ? null : newItem;
    }
}
