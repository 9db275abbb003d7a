/*
 * Handles slider moves made by the user. It shows the rounded value, applies the raw value to the
 * part of the selected text style named by the fragment's color target, and passes the style back
 * to the view model. Target ordinal 0 sets the text color alpha, 1 the border width and 2 the
 * label color alpha.
 */
package app.editor;

import com.google.android.material.slider.Slider;

import sticker.ly.maker.models.ColorModel;
import sticker.ly.maker.models.EditorTextStyle;

public final class TextStyleSliderListener implements Slider.OnChangeListener {
    public final TextColorFragment fragment;

    @Override
    public final void onValueChange(Slider obj, float f, boolean z) {
        TextColorFragment textColorFragment = this.fragment;
        Slider slider = (Slider) obj;
        int i = TextColorFragment.START_INDEX;
        // setValue calls from code arrive with fromUser false and are ignored, so the toggle
        // handlers can prepare the slider without writing back into the style.
        if (z) {
            // For example, a value of 42.6 is shown as 43, while the alpha below truncates it to
            // 42.
            textColorFragment.binding.valueText.setText(String.valueOf(kotlin.math.MathKt.roundToInt(f)));
            int ordinal = textColorFragment.colorTarget.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        EditorTextStyle editorTextStyle = textColorFragment.selectedStyle;
                        ColorModel labelColor = editorTextStyle != null ? editorTextStyle.getLabelColor() : null;
                        if (labelColor != null) {
                            labelColor.setAlpha((int) f);
                        }
                    }
                } else {
                    EditorTextStyle editorTextStyle2 = textColorFragment.selectedStyle;
                    if (editorTextStyle2 != null) {
                        // The border width takes the float as is, without rounding.
                        editorTextStyle2.setBorderWidth(f);
                    }
                }
            } else {
                EditorTextStyle editorTextStyle3 = textColorFragment.selectedStyle;
                ColorModel textColor = editorTextStyle3 != null ? editorTextStyle3.getTextColor() : null;
                if (textColor != null) {
                    textColor.setAlpha((int) f);
                }
            }
            // This runs for every user move, even with no selected style, in which case null is
            // passed to the view model.
            textColorFragment.getViewModel().selectItem(textColorFragment.selectedStyle);
        }
    }

    public TextStyleSliderListener(TextColorFragment textColorFragment) {
        this.fragment = textColorFragment;
    }
}
