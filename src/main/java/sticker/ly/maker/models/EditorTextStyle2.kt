/*
 * Holds the editable look of one text sticker (colours, border, shadow, font, alignment and
 * spacing) and stores shadow and degree on scaled-down ranges that the get...Degree/get...Value
 * methods turn back into 0..100 percentages. setShadowStyle records a preset and overwrites that
 * preset's subset of fields, reading colour resources through the given context for most presets.
 * As a data class, only id and text count in equals, hashCode and copy.
 */
package sticker.ly.maker.models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity

import androidx.core.content.ContextCompat

import styles.ShadowStyle

import sticker.ly.R

data class EditorTextStyle2(
    val id: String,
    var text: String? = null
) {
    var textType: TextType = TextType.PLAIN
    var textColor: ColorModel = ColorModel(
        GradientDrawable.Orientation.LEFT_RIGHT,
        Color.parseColor("#FFFFFF")
    )
    var borderColor: ColorModel = ColorModel(ColorType.ONE, 255.0f, Color.parseColor("#000000"))
    var borderWidth = 0f
    var hasShadow = false
    var shadowColor: ColorModel = ColorModel(ColorType.ONE, 255.0f, Color.parseColor("#000000"))
    var labelColor: ColorModel = ColorModel(ColorType.ONE, 255.0f, Color.TRANSPARENT)
    var textSize = 50f
    var align = Gravity.CENTER
    /**
     * Initial value of shadow and shadow_y. Property initialisers bypass the custom setters, so
     * both start at 0.6 unscaled, which getShadowDegree reports as round(0.6 / 10 * 100) = 6.
     */
    val DEFAULT_SHADOW = 0.6f
    var shadowStyle: ShadowStyle = ShadowStyle.CANCEL
        /**
         * Outside code can change the style only through setShadowStyle, which also applies the
         * preset's fields.
         */
        private set
    var textFont: FontModel = FontModel(EditorFontStyle.NORMAL)
    var isEmboss = false
    var outlineX = 0f
    var outlineY = 0f
    var char_spacing = 0.01f
    /**
     * Alias over char_spacing, so both names read and write the same stored value.
     */
    var charSpacing: Float
        get() = char_spacing
        set(value) {
            char_spacing = value
        }
    var lineSpacing = 1.0f

    /**
     * Passes the resolved colour as both ends of a TR_BL gradient, so the result shows one solid
     * colour. It throws NullPointerException when context is null.
     */
    private fun getColorModel(context: Context?, colorId: Int): ColorModel {
        return ColorModel(
            GradientDrawable.Orientation.TR_BL,
            ContextCompat.getColor(context!!, colorId), ContextCompat.getColor(context, colorId)
        )
    }

    // Maps a 0..100 value onto 0..10
    var shadow = DEFAULT_SHADOW
        set(value) {
            // For example, setting 30 stores 3.0, which getShadowDegree turns back into 30.
            val convertedShadow = (value / 100.0 * 10).toFloat()
            field = convertedShadow
        }
    /**
     * Uses the same scaling as shadow, with no clamping, so 320 stores 32.0 and getShadowYDegree
     * returns 320.
     */
    var shadow_y = DEFAULT_SHADOW
        set(value) {
            val convertedShadow = (value / 100.0 * 10).toFloat()
            field = convertedShadow
        }

    // Maps a 0..100 value onto 0..15; zero is stored as 0.1
    var degree = 0.1f
        get() {
            return if (field == 0f) 0.1f else field
        }
        set(value) {
            // For example, 100 stores 15.0 and 1.0 stores 0.15, while 0 becomes 0.1, which
            // getDegreeValue treats as off.
            val convertedShadow = if (value == 0f) 0.1f else (value / 100.0 * 15).toFloat()
            field = convertedShadow
        }

    /**
     * Reverses the 0..15 scaling: 15.0 gives 100, 0.15 gives 1, and the 0.1 floor or anything
     * below gives 0.
     */
    fun getDegreeValue(): Int {
        return if (degree > 0.1f) {
            Math.round((degree / 15) * 100)
        } else 0
    }

    /**
     * Reverses the 0..10 scaling: a stored 3.0 returns 30, and zero or a negative value returns 0.
     */
    fun getShadowDegree(): Int {
        return if (shadow > 0) {
            Math.round((shadow / 10) * 100)
        } else 0
    }

    fun getShadowYDegree(): Int {
        return if (shadow_y > 0) {
            Math.round((shadow_y / 10) * 100)
        } else 0
    }

    fun setShadowStyle(shadowStyle: ShadowStyle, context: Context?) {
        // Stored before the branch runs, so the style stays recorded even if a branch below throws
        // on a null context.
        this.shadowStyle = shadowStyle
        when (shadowStyle) {
            ShadowStyle.CANCEL -> {}
            ShadowStyle.TRANSPARENT -> {
                // Through the setters these store shadow 0.1, shadow_y 32.0 and degree 0.15. This
                // preset reads no resources, so a null context is fine here.
                shadow = 1.0f
                shadow_y = 320.0f
                degree = 1.0f
                // A transparent first border colour is replaced with black so the shadow copied
                // from it below is not transparent.
                if (borderColor.colors[0] == Color.TRANSPARENT) {
                    borderColor = ColorModel(ColorType.ONE, Color.BLACK)
                }
                borderWidth = 32.0f
                // Copies the type and colours of the final border colour, so this line must come
                // after the border assignments above.
                shadowColor = ColorModel(borderColor.colorType, *borderColor.colors)
            }

            ShadowStyle.INSANIBU -> {
                textFont = FontModel(EditorFontStyle.INSANIBU)
                labelColor = ColorModel(ColorType.ONE, 255.0f, Color.TRANSPARENT)
                textColor = getColorModel(context, R.color.black)
            }

            ShadowStyle.Gabor -> {
                shadow = 1.0f
                shadow_y = 180.0f
                degree = 1.0f
                borderWidth = 8.0f
                labelColor = ColorModel(ColorType.ONE, 255.0f, Color.TRANSPARENT)
                borderColor = getColorModel(context, R.color.white)
                textFont = FontModel(EditorFontStyle.LILITA)
                textColor = getColorModel(context, R.color.black)

                // Taken after borderColor becomes white, so this preset's shadow is white too.
                shadowColor = ColorModel(borderColor.colorType, *borderColor.colors)
            }

            ShadowStyle.Undermine -> {
                textFont = FontModel(EditorFontStyle.CHUNk)
                borderColor = getColorModel(context, R.color.temp_1_c2)
                textColor = getColorModel(context, R.color.temp_1_c1)
                labelColor = ColorModel(ColorType.ONE, 255.0f, Color.TRANSPARENT)
            }

            ShadowStyle.Lobster -> {
                textFont = FontModel(EditorFontStyle.LOBSTER)
                borderColor = getColorModel(context, R.color.temp_2_c1)
                textColor = getColorModel(context, R.color.white)
                labelColor = ColorModel(ColorType.ONE, 255.0f, Color.TRANSPARENT)
            }

            ShadowStyle.Mariner -> {
                textFont = FontModel(EditorFontStyle.NotoSerif)
                borderColor = getColorModel(context, R.color.black)
                textColor = getColorModel(context, R.color.white)
                labelColor = ColorModel(
                    GradientDrawable.Orientation.BL_TR,
                    Color.parseColor("#9BEFE1"),
                    Color.parseColor("#4925F4")
                )
            }

            ShadowStyle.Protoplasm -> {
                shadow = 1.0f
                shadow_y = 30.0f
                degree = 100.0f
                borderWidth = 0f
                // context!! throws for a null context; the later calls in this branch reuse the
                // smart-cast non-null context.
                shadowColor = ColorModel(ColorType.ONE, ContextCompat.getColor(context!!, R.color.text_shadow22))
                textColor = ColorModel(ColorType.ONE, ContextCompat.getColor(context, R.color.white))
                borderColor = ColorModel(ColorType.ONE, ContextCompat.getColor(context, R.color.black))
                labelColor = ColorModel(ColorType.ONE, 255.0f, Color.TRANSPARENT)
            }

            // Sets the same shadow geometry and shadow colour as Protoplasm but leaves the text,
            // border and label colours unchanged.
            ShadowStyle.PROTOPLASM -> {
                shadow = 1.0f
                shadow_y = 30.0f
                degree = 100.0f
                borderWidth = 0f
                shadowColor = ColorModel(ColorType.ONE, ContextCompat.getColor(context!!, R.color.text_shadow22))
            }
            else -> {}
        }
    }

}
