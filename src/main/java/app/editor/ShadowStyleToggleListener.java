/*
 * Turns a checked shadow toggle button into a shadow style on the selected text style. The plain
 * button sets PLAIN, and the other two set OUTLINE or TEXT_3D and then highlight the style's
 * border color in the picker. In all three cases the style is then passed back to the view model.
 * Uncheck events, unknown button ids and a missing selected style change nothing.
 */
package app.editor;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.editor.adapter.ColorPickerAdapter;
import sticker.ly.R;
import sticker.ly.maker.models.ColorModel;
import sticker.ly.maker.models.EditorTextStyle;
import sticker.ly.maker.models.TextStyleViewModel;
import styles.ShadowStyle;

public final class ShadowStyleToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final TextColorFragment fragment;

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int i, boolean z) {
        ShadowStyle shadowStyle;
        TextColorFragment textColorFragment = this.fragment;
        int i2 = TextColorFragment.START_INDEX;
        EditorTextStyle editorTextStyle = textColorFragment.selectedStyle;
        if (editorTextStyle != null) {
            if (i == R.id.no_shadow2) {
                // Only the check event acts; the uncheck event from the button being switched away
                // from returns early.
                if (z) {
                    // the plain style leaves the selected border color untouched
                    editorTextStyle.setShadowStyle(ShadowStyle.PLAIN, textColorFragment.requireContext());
                } else {
                    return;
                }
            } else {
                if (i == R.id.shadow_12) {
                    if (z) {
                        shadowStyle = ShadowStyle.OUTLINE;
                    } else {
                        return;
                    }
                } else if (i != R.id.shadow_22) {
                    return;
                } else {
                    if (z) {
                        shadowStyle = ShadowStyle.TEXT_3D;
                    } else {
                        return;
                    }
                }
                editorTextStyle.setShadowStyle(shadowStyle, textColorFragment.requireContext());
                // After an outline or 3D style is set, the picker's highlight follows the border
                // color read from the style after the change.
                ColorPickerAdapter colorPickerAdapter = textColorFragment.colorAdapter;
                EditorTextStyle editorTextStyle2 = textColorFragment.selectedStyle;
                ColorModel borderColor = editorTextStyle2.getBorderColor();
                colorPickerAdapter.setSelectedColor(borderColor);
            }
            // All three buttons reach this line once their style is set, including the plain one.
            TextStyleViewModel viewModel = textColorFragment.getViewModel();
            EditorTextStyle editorTextStyle3 = textColorFragment.selectedStyle;
            viewModel.selectItem(editorTextStyle3);
        }
    }

    public ShadowStyleToggleListener(TextColorFragment textColorFragment) {
        this.fragment = textColorFragment;
    }
}
