/*
 * It has a single method, so a lambda can implement it from Java or Kotlin.
 */
package callbacks;

import sticker.ly.maker.models.ColorModel;

/** Told the colour picked on a background or border panel; null takes the colour away. */
public interface ColorChangeCallback {
    void onColorSelected(ColorModel model);
}
