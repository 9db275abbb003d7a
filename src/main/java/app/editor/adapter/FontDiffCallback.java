/*
 * Tells DiffUtil that two FontModels are the same item when their font fields are ==, and
 * unchanged when isSelected matches; a selection change returns the new model as payload for a
 * partial rebind.
 */
package app.editor.adapter;

import androidx.recyclerview.widget.DiffUtil;

import sticker.ly.maker.models.FontModel;

public final class FontDiffCallback extends DiffUtil.ItemCallback<FontModel> {
    @Override
    public final boolean areItemsTheSame(FontModel model, FontModel t1) {
        return model.font == t1.font;
    }

    @Override
    public final boolean areContentsTheSame(FontModel model, FontModel t1) {
        return model.isSelected == t1.isSelected;
    }

    public final Object getChangePayload(FontModel model, FontModel t1) {
        if (model.isSelected == t1.isSelected) {
            return null;
        }
        return t1;
    }
}
