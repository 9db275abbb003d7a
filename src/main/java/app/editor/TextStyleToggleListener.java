/*
 * Switches the text color panel between label, font and border color editing when a toggle button
 * is checked. For label and border, it rebuilds the horizontal color list with a new picker
 * adapter and preselects the style's current color. It also sets a click listener that writes
 * picks into the style and prepares the icon and slider for that mode. Font color is left to the
 * fragment's setupColorList. The colorTarget field set here is what the slider listener reads to
 * decide which property a move changes. Uncheck events and other ids do nothing.
 */
package app.editor;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.editor.adapter.ColorPickerAdapter;
import app.util2.ColorTarget;
import sticker.ly.R;
import sticker.ly.maker.models.ColorModel;
import sticker.ly.maker.models.EditorTextStyle;

public final class TextStyleToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final TextColorFragment fragment;

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int i, boolean z) {
        TextColorFragment textColorFragment = this.fragment;
        int i2 = TextColorFragment.START_INDEX;
        if (i != R.id.border_color_btn) {
            if (i != R.id.font_color_btn) {
                if (i == R.id.label_color_btn && z) {
                    // The target is set first, so later slider moves change the label alpha.
                    textColorFragment.colorTarget = ColorTarget.LABEL;
                    // In label mode, both shadow controls are hidden (GONE) and removed from the
                    // layout.
                    textColorFragment.binding.shadowBall.setVisibility(8);
                    textColorFragment.binding.shadowToggleGroup.setVisibility(8);
                    textColorFragment.requireActivity();
                    // Orientation 0 is horizontal, and the layout is not reversed.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(textColorFragment.requireActivity(), 0, false);
                    textColorFragment.binding.colorRecyclerView.setLayoutManager(linearLayoutManager);
                    // A new adapter replaces the previous mode's adapter. It is stored in the
                    // fragment so other listeners, such as the shadow toggle, reach the current
                    // one.
                    ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(textColorFragment.requireActivity(), 3);
                    textColorFragment.colorAdapter = colorPickerAdapter;
                    EditorTextStyle editorTextStyle = textColorFragment.selectedStyle;
                    if (editorTextStyle != null) {
                        ColorModel labelColor = editorTextStyle.getLabelColor();
                        // The current label color is preselected before the adapter is attached.
                        colorPickerAdapter.setSelectedColor(labelColor);
                    }
                    textColorFragment.binding.iconView.setImageResource(R.drawable.ic_opacity_24px);
                    textColorFragment.binding.iconView.setVisibility(0);
                    // The icon, slider and value text are made visible (0 is VISIBLE) as the
                    // opacity control.
                    textColorFragment.binding.slider.setVisibility(0);
                    textColorFragment.binding.valueText.setVisibility(0);
                    ColorPickerAdapter colorPickerAdapter2 = textColorFragment.colorAdapter;
                    if (colorPickerAdapter2 != null) {
                        // The listener is set before setAdapter, so the first pick already goes to
                        // the label listener.
                        colorPickerAdapter2.clickListener = new LabelColorListener(textColorFragment);
                    }
                    textColorFragment.binding.colorRecyclerView.setAdapter(textColorFragment.colorAdapter);
                    EditorTextStyle editorTextStyle2 = textColorFragment.selectedStyle;
                    if (editorTextStyle2 != null) {
                        ColorModel labelColor2 = editorTextStyle2.getLabelColor();
                        // the slider shows the label alpha as a percentage
                        int round = Math.round((labelColor2.getAlpha() / 255.0f) * 100);
                        // For example, alpha 128 gives 128/255*100 ≈ 50.2, which rounds to 50.
                        // This setValue call reports fromUser false, so the slider listener does
                        // not write it back.
                        textColorFragment.binding.slider.setValue((float) round);
                        textColorFragment.binding.valueText.setText(String.valueOf(round));
                    }
                    ColorPickerAdapter colorPickerAdapter3 = textColorFragment.colorAdapter;
                    // A negative index means the current color is not in the list, and the scroll
                    // position is then left as it is.
                    int findSelectedIndex = colorPickerAdapter3.findSelectedIndex();
                    if (findSelectedIndex >= 0) {
                        textColorFragment.binding.colorRecyclerView.scrollToPosition(findSelectedIndex);
                        return;
                    }
                    return;
                }
                return;
            } else if (z) {
                // Font color mode is built entirely by the fragment's own setup method.
                textColorFragment.setupColorList();
                return;
            } else {
                return;
            }
        } else if (z) {
            // Border mode sets the target, so later slider moves change the border width.
            textColorFragment.colorTarget = ColorTarget.BORDER;
            // The slider, icon and value text are hidden (GONE) while border color is being
            // edited.
            textColorFragment.binding.slider.setVisibility(8);
            textColorFragment.binding.iconView.setVisibility(8);
            textColorFragment.binding.valueText.setVisibility(8);
            textColorFragment.requireActivity();
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(textColorFragment.requireActivity(), 0, false);
            textColorFragment.binding.colorRecyclerView.setLayoutManager(linearLayoutManager2);
            ColorPickerAdapter colorPickerAdapter4 = new ColorPickerAdapter(textColorFragment.requireActivity(), 2);
            textColorFragment.colorAdapter = colorPickerAdapter4;
            EditorTextStyle editorTextStyle3 = textColorFragment.selectedStyle;
            if (editorTextStyle3 != null) {
                ColorModel borderColor = editorTextStyle3.getBorderColor();
                colorPickerAdapter4.setSelectedColor(borderColor);
            }
            textColorFragment.binding.iconView.setImageResource(R.drawable.format_text_variant_outline);
            ColorPickerAdapter colorPickerAdapter5 = textColorFragment.colorAdapter;
            // Border picks go to BorderColorListener, which also copies the color into the shadow
            // for non-plain shadow styles.
            colorPickerAdapter5.clickListener = new BorderColorListener(textColorFragment);
            textColorFragment.binding.colorRecyclerView.setAdapter(textColorFragment.colorAdapter);
            if (textColorFragment.selectedStyle != null) {
                EditorTextStyle editorTextStyle4 = textColorFragment.selectedStyle;
                float borderWidth = editorTextStyle4.getBorderWidth();
                // The slider takes the raw border width, while the text shows it rounded; for
                // example, 3.6 is shown as 4.
                textColorFragment.binding.slider.setValue(borderWidth);
                EditorTextStyle editorTextStyle5 = textColorFragment.selectedStyle;
                double borderWidthValue = editorTextStyle5.getBorderWidth();
                // A NaN border width throws IllegalArgumentException here instead of being shown
                // as text.
                if (Double.isNaN(borderWidthValue)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                textColorFragment.binding.valueText.setText(String.valueOf(Math.round(borderWidthValue)));
            }
            ColorPickerAdapter colorPickerAdapter6 = textColorFragment.colorAdapter;
            int findSelectedIndex2 = colorPickerAdapter6.findSelectedIndex();
            if (findSelectedIndex2 >= 0) {
                // This scroll goes through the layout manager, while label mode calls the
                // RecyclerView; both bring the preselected color into view.
                linearLayoutManager2.scrollToPosition(findSelectedIndex2);
            }
        }
    }

    public TextStyleToggleListener(TextColorFragment textColorFragment) {
        this.fragment = textColorFragment;
    }
}
