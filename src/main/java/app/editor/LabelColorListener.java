/*
 * Sets a picked color as the selected text style's label color. It then overwrites that color's
 * alpha with the slider's current value and passes the style back to the view model.
 */
package app.editor;

import app.editor.adapter.ColorPickerAdapter;
import sticker.ly.maker.models.ColorModel;
import sticker.ly.maker.models.EditorTextStyle;
import sticker.ly.maker.models.TextStyleViewModel;

public final class LabelColorListener implements ColorPickerAdapter.ColorClickListener {
    public final TextColorFragment fragment;

    public LabelColorListener(TextColorFragment textColorFragment) {
        this.fragment = textColorFragment;
    }

    @Override
    public final void onColorSelected(ColorModel colorModel) {
        TextColorFragment textColorFragment = this.fragment;
        // When no style is selected, the click is ignored.
        if (textColorFragment.selectedStyle != null) {
            EditorTextStyle editorTextStyle = textColorFragment.selectedStyle;
            editorTextStyle.setLabelColor(colorModel);
            colorModel.getOrientation().toString();
            EditorTextStyle editorTextStyle2 = textColorFragment.selectedStyle;
            // The color is read back from the style instead of taken from the argument, so the
            // alpha lands on whatever object the style now holds as its label color.
            ColorModel labelColor = editorTextStyle2.getLabelColor();
            // keep the alpha chosen on the slider for the new label color
            labelColor.setAlpha((int) textColorFragment.binding.slider.getValue());
            TextStyleViewModel viewModel = textColorFragment.getViewModel();
            EditorTextStyle editorTextStyle3 = textColorFragment.selectedStyle;
            // The style is passed on only after the alpha is set, so the view model receives the
            // final color.
            viewModel.selectItem(editorTextStyle3);
        }
    }
}
