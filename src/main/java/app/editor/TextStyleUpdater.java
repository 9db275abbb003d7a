/*
 * Refreshes the text color panel when a new text style arrives. It stores the style on the
 * fragment and shows or hides the no-shadow button according to the style's shadow type. It then
 * brings the color palette's selection in line with whichever color colorTarget points at (text,
 * border or label), rebinding the old and new rows and scrolling to the new one. While autoSelect
 * is set, it also selects the text color, copies its alpha as a percentage to the opacity slider
 * and label, and clears the flag. Any exception stops the refresh at that step and is swallowed;
 * Unit is always returned.
 */
package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.List;

import sticker.ly.databinding.FragmentTextColorBinding;
import app.editor.adapter.ColorPickerAdapter;
import styles.ShadowStyle;
import app.util2.ColorTarget;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;
import sticker.ly.maker.models.ColorModel;
import sticker.ly.maker.models.EditorTextStyle;

public final class TextStyleUpdater extends Lambda implements Function1 {
    public final TextColorFragment fragment;

    public TextStyleUpdater(TextColorFragment textColorFragment) {
        super(1);
        this.fragment = textColorFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        EditorTextStyle editorTextStyle = (EditorTextStyle) obj;
        TextColorFragment textColorFragment = this.fragment;
        try {
            // Stored first because every later step reads the style back from the fragment rather
            // than from the argument. A null style is stored too.
            textColorFragment.selectedStyle = editorTextStyle;
            ShadowStyle shadowStyle = editorTextStyle != null ? editorTextStyle.getShadowStyle() : null;
            // A null shadow gives -1. Otherwise MAPPING turns the ordinal into a case from 1 to 4,
            // or 0 for ordinals it does not list; for example, ordinal 8 gives case 1 and ordinal
            // 3 gives 0.
            int shadowCase = shadowStyle == null ? -1 : ShadowStyleSwitch.MAPPING[shadowStyle.ordinal()];
            // Cases -1 and 0 show the no-shadow button (0 is VISIBLE). Cases 1 to 4 hide it (8 is
            // GONE).
            if (shadowCase != 1 && shadowCase != 2 && shadowCase != 3 && shadowCase != 4) {
                FragmentTextColorBinding binding = textColorFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.noShadowButton.setVisibility(0);
            } else {
                FragmentTextColorBinding binding = textColorFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.noShadowButton.setVisibility(8);
                FragmentTextColorBinding binding2 = textColorFragment.binding;
                Intrinsics.checkNotNull(binding2);
                int checkedButtonId = ((MaterialButtonToggleGroup) binding2.shadowToggleGroup).getCheckedButtonId();
                FragmentTextColorBinding binding3 = textColorFragment.binding;
                Intrinsics.checkNotNull(binding3);
                // If the hidden no-shadow button was the checked one, the default shadow button is
                // checked instead, so the group never keeps a hidden button selected.
                if (checkedButtonId == binding3.noShadowButton.getId()) {
                    FragmentTextColorBinding binding4 = textColorFragment.binding;
                    Intrinsics.checkNotNull(binding4);
                    MaterialButtonToggleGroup shadowToggleGroup = (MaterialButtonToggleGroup) binding4.shadowToggleGroup;
                    FragmentTextColorBinding binding5 = textColorFragment.binding;
                    Intrinsics.checkNotNull(binding5);
                    shadowToggleGroup.check(binding5.defaultShadowButton.getId());
                }
            }
            // colorTarget picks which style color the palette tracks. The three branches run the
            // same steps on the text, border or label color, and any other value skips the sync.
            ColorTarget colorTarget = textColorFragment.colorTarget;
            if (colorTarget == ColorTarget.TEXT) {
                ColorPickerAdapter adapter = textColorFragment.colorAdapter;
                ColorModel currentColor = adapter != null ? adapter.selectedColor : null;
                EditorTextStyle style = textColorFragment.selectedStyle;
                // areEqual is null-safe. When the palette already holds the style's text color,
                // nothing is rebound or scrolled.
                if (!Intrinsics.areEqual(currentColor, style != null ? style.getTextColor() : null)) {
                    ColorPickerAdapter adapter1 = textColorFragment.colorAdapter;
                    List<ColorModel> colors = adapter1 != null ? adapter1.colors : null;
                    // Throws if colorAdapter is null. The outer catch then ends the call, so the
                    // autoSelect block below is skipped too.
                    Intrinsics.checkNotNull(colors);
                    ColorPickerAdapter adapter2 = textColorFragment.colorAdapter;
                    // Taken before selectedColor is overwritten so the previously highlighted row
                    // can be rebound. indexOf returns -1 when the old color is absent from the
                    // list.
                    int previousIndex = colors.indexOf(adapter2 != null ? adapter2.selectedColor : null);
                    ColorPickerAdapter adapter3 = textColorFragment.colorAdapter;
                    List<ColorModel> colors2 = adapter3 != null ? adapter3.colors : null;
                    Intrinsics.checkNotNull(colors2);
                    EditorTextStyle style2 = textColorFragment.selectedStyle;
                    int index = colors2.indexOf(style2 != null ? style2.getTextColor() : null);
                    // A style color missing from the palette leaves the selection and the scroll
                    // position unchanged.
                    if (index >= 0) {
                        ColorPickerAdapter adapter4 = textColorFragment.colorAdapter;
                        if (adapter4 != null) {
                            EditorTextStyle style3 = textColorFragment.selectedStyle;
                            adapter4.selectedColor = style3 != null ? style3.getTextColor() : null;
                        }
                        ColorPickerAdapter adapter5 = textColorFragment.colorAdapter;
                        if (adapter5 != null) {
                            // Both the new row and the old row are rebound so the highlight moves.
                            // For example, moving from palette index 2 to 5 notifies 5 and then 2.
                            adapter5.notifyItemChanged(index);
                        }
                        ColorPickerAdapter adapter6 = textColorFragment.colorAdapter;
                        if (adapter6 != null) {
                            adapter6.notifyItemChanged(previousIndex);
                        }
                        FragmentTextColorBinding binding = textColorFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        RecyclerView.LayoutManager layoutManager = ((RecyclerView) binding.colorRecyclerView).getLayoutManager();
                        Intrinsics.checkNotNull(layoutManager);
                        // Scrolls the palette so the newly selected color is in view.
                        layoutManager.scrollToPosition(index);
                    }
                }
            } else if (colorTarget == ColorTarget.BORDER) {
                // Same steps as the TEXT branch, keyed on the style's border color.
                ColorPickerAdapter adapter = textColorFragment.colorAdapter;
                ColorModel currentColor = adapter != null ? adapter.selectedColor : null;
                EditorTextStyle style = textColorFragment.selectedStyle;
                if (!Intrinsics.areEqual(currentColor, style != null ? style.getBorderColor() : null)) {
                    ColorPickerAdapter adapter1 = textColorFragment.colorAdapter;
                    List<ColorModel> colors = adapter1 != null ? adapter1.colors : null;
                    Intrinsics.checkNotNull(colors);
                    ColorPickerAdapter adapter2 = textColorFragment.colorAdapter;
                    int previousIndex = colors.indexOf(adapter2 != null ? adapter2.selectedColor : null);
                    ColorPickerAdapter adapter3 = textColorFragment.colorAdapter;
                    List<ColorModel> colors2 = adapter3 != null ? adapter3.colors : null;
                    Intrinsics.checkNotNull(colors2);
                    EditorTextStyle style2 = textColorFragment.selectedStyle;
                    int index = colors2.indexOf(style2 != null ? style2.getBorderColor() : null);
                    if (index >= 0) {
                        ColorPickerAdapter adapter4 = textColorFragment.colorAdapter;
                        if (adapter4 != null) {
                            EditorTextStyle style3 = textColorFragment.selectedStyle;
                            adapter4.selectedColor = style3 != null ? style3.getBorderColor() : null;
                        }
                        ColorPickerAdapter adapter5 = textColorFragment.colorAdapter;
                        if (adapter5 != null) {
                            adapter5.notifyItemChanged(index);
                        }
                        ColorPickerAdapter adapter6 = textColorFragment.colorAdapter;
                        if (adapter6 != null) {
                            adapter6.notifyItemChanged(previousIndex);
                        }
                        FragmentTextColorBinding binding = textColorFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        RecyclerView.LayoutManager layoutManager = ((RecyclerView) binding.colorRecyclerView).getLayoutManager();
                        Intrinsics.checkNotNull(layoutManager);
                        layoutManager.scrollToPosition(index);
                    }
                }
            } else if (colorTarget == ColorTarget.LABEL) {
                // a missing adapter or selected color counts as a different color
                boolean sameColor = true;
                // Unlike the other branches, equality is tested with equals on the selected color,
                // so a null selected color never matches, even against a null label color.
                ColorPickerAdapter adapter = textColorFragment.colorAdapter;
                if (adapter != null) {
                    ColorModel currentColor = adapter.selectedColor;
                    if (currentColor != null) {
                        EditorTextStyle style = textColorFragment.selectedStyle;
                        if (!currentColor.equals(style != null ? style.getLabelColor() : null)) {
                            sameColor = false;
                        }
                    } else {
                        sameColor = false;
                    }
                } else {
                    sameColor = false;
                }
                if (!sameColor) {
                    ColorPickerAdapter adapter1 = textColorFragment.colorAdapter;
                    List<ColorModel> colors = adapter1 != null ? adapter1.colors : null;
                    // Also reached when colorAdapter is null. This check then throws, and the
                    // outer catch ends the call.
                    Intrinsics.checkNotNull(colors);
                    ColorPickerAdapter adapter2 = textColorFragment.colorAdapter;
                    int previousIndex = colors.indexOf(adapter2 != null ? adapter2.selectedColor : null);
                    ColorPickerAdapter adapter3 = textColorFragment.colorAdapter;
                    List<ColorModel> colors2 = adapter3 != null ? adapter3.colors : null;
                    Intrinsics.checkNotNull(colors2);
                    EditorTextStyle style = textColorFragment.selectedStyle;
                    int index = colors2.indexOf(style != null ? style.getLabelColor() : null);
                    // As in the other branches, a label color absent from the palette changes
                    // nothing.
                    if (index >= 0) {
                        ColorPickerAdapter adapter4 = textColorFragment.colorAdapter;
                        if (adapter4 != null) {
                            EditorTextStyle style2 = textColorFragment.selectedStyle;
                            adapter4.selectedColor = style2 != null ? style2.getLabelColor() : null;
                        }
                        ColorPickerAdapter adapter5 = textColorFragment.colorAdapter;
                        if (adapter5 != null) {
                            adapter5.notifyItemChanged(index);
                        }
                        ColorPickerAdapter adapter6 = textColorFragment.colorAdapter;
                        if (adapter6 != null) {
                            adapter6.notifyItemChanged(previousIndex);
                        }
                        FragmentTextColorBinding binding = textColorFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        RecyclerView.LayoutManager layoutManager = ((RecyclerView) binding.colorRecyclerView).getLayoutManager();
                        Intrinsics.checkNotNull(layoutManager);
                        layoutManager.scrollToPosition(index);
                    }
                }
            }
            // autoSelect is a one-shot flag. The block runs for the first style that arrives while
            // the flag is set, then clears it at the end.
            if (textColorFragment.autoSelect) {
                EditorTextStyle style = textColorFragment.selectedStyle;
                if (style != null) {
                    ColorPickerAdapter adapter = textColorFragment.colorAdapter;
                    if (adapter != null) {
                        // Selects the text color whatever colorTarget is, using setSelectedColor
                        // rather than the direct field write used above.
                        adapter.setSelectedColor(style.getTextColor());
                    }
                }
                EditorTextStyle style2 = textColorFragment.selectedStyle;
                if (style2 != null) {
                    ColorModel textColor = style2.getTextColor();
                    // Throws if the style has no text color. The catch then skips the reset at the
                    // end, so autoSelect stays set and the next style retries the block.
                    Intrinsics.checkNotNull(textColor);
                    // Alpha from 0 to 255 becomes a percentage from 0 to 100: alpha 128 gives 128
                    // / 255 * 100 = 50.2, rounded to 50, and alpha 255 gives 100.
                    int opacity = MathKt.roundToInt(textColor.getAlpha() / 255.0F * 100);
                    FragmentTextColorBinding binding = textColorFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.slider.setValue(opacity);
                    FragmentTextColorBinding binding2 = textColorFragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    binding2.valueText.setText(String.valueOf(opacity));
                }
                ColorPickerAdapter adapter = textColorFragment.colorAdapter;
                // Throws if colorAdapter is null, which again leaves autoSelect set.
                Intrinsics.checkNotNull(adapter);
                int selectedIndex = adapter.findSelectedIndex();
                // A negative index from findSelectedIndex skips the scroll.
                if (selectedIndex >= 0) {
                    FragmentTextColorBinding binding = textColorFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((RecyclerView) binding.colorRecyclerView).scrollToPosition(selectedIndex);
                }
                // Cleared only after every step above has succeeded.
                textColorFragment.autoSelect = false;
            }
        } catch (Exception unused) {
            // failures while refreshing the panel are ignored
        }
        return Unit.INSTANCE;
    }

    /** Maps shadow style ordinals to the cases checked in invoke. */
    public static final class ShadowStyleSwitch {
        /**
         * Holds one entry per ShadowStyle constant, indexed by ordinal. Entries not set below stay
         * 0.
         */
        public static final int[] MAPPING;

        static {
            int[] mapping = new int[ShadowStyle.values().length];
            try {
                // Ordinals 8, 5, 0 and 1 map to cases 1, 2, 3 and 4. Every other ordinal keeps 0,
                // which makes invoke show the no-shadow button.
                mapping[8] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[5] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[0] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[1] = 4;
            } catch (NoSuchFieldError e) {
            }
            MAPPING = mapping;
        }
    }
}
