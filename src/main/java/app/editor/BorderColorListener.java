/*
 * Applies a picked color to the selected text style's border. The same color is copied into the
 * shadow color unless the shadow style is plain, and the style is then passed back to the view
 * model.
 */
package app.editor;

import app.editor.adapter.ColorPickerAdapter;
import sticker.ly.maker.models.ColorModel;
import sticker.ly.maker.models.EditorTextStyle;
import sticker.ly.maker.models.TextStyleViewModel;
import styles.ShadowStyle;

public final class BorderColorListener implements ColorPickerAdapter.ColorClickListener {
    public final TextColorFragment fragment;

    public BorderColorListener(TextColorFragment textColorFragment) {
        this.fragment = textColorFragment;
    }

    @Override
    public final void onColorSelected(ColorModel colorModel) {
        TextColorFragment textColorFragment = this.fragment;
        // When no style is selected, the click is ignored.
        if (textColorFragment.selectedStyle != null) {
            EditorTextStyle editorTextStyle = textColorFragment.selectedStyle;
            editorTextStyle.setBorderColor(colorModel);
            EditorTextStyle editorTextStyle2 = textColorFragment.selectedStyle;
            // For any non-plain shadow style, each pick leaves the border and shadow colors
            // identical.
            if (editorTextStyle2.getShadowStyle() != ShadowStyle.PLAIN) {
                EditorTextStyle editorTextStyle3 = textColorFragment.selectedStyle;
                editorTextStyle3.setShadowColor(colorModel);
            }
            TextStyleViewModel viewModel = textColorFragment.getViewModel();
            EditorTextStyle editorTextStyle4 = textColorFragment.selectedStyle;
            // This runs after both setters, so the view model receives the style with its border
            // and shadow colors already updated.
            viewModel.selectItem(editorTextStyle4);
        }
    }
}
