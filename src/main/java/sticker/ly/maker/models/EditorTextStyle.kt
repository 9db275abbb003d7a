/*
 * Holds the editable state of one text sticker: its content, colours, font, size, alignment,
 * spacing, border and shadow values. Several properties keep a scaled form internally: the setters
 * rescale slider-style inputs and the matching getters or get-methods convert them back.
 * setShadowStyle records a preset and overwrites a subset of these properties, which differs for
 * each preset, so its result depends on the values already set. The class is Serializable, so
 * every field type it holds must be serializable too for the object to be written out.
 */
package sticker.ly.maker.models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import styles.ShadowStyle
import androidx.core.content.ContextCompat
import java.io.Serializable
import java.util.UUID
import kotlin.math.roundToInt
import sticker.ly.R

class EditorTextStyle : Serializable {

    /**
     * A random UUID is created per instance, and serialization keeps the stored value.
     */
    val id: String = UUID.randomUUID().toString()

    /**
     * Builds a two-stop gradient whose stops are the same resolved colour, so it renders as a flat
     * colour. It throws a NullPointerException if context is null.
     */
    private fun getColorModel(context: Context?, colorId: Int): ColorModel {
        return ColorModel(
            GradientDrawable.Orientation.TR_BL,
            ContextCompat.getColor(context!!, colorId), ContextCompat.getColor(context, colorId)
        )
    }

    var text: String? = null

    var textType: TextType = TextType.PLAIN

    var textColor: ColorModel = ColorModel(
        GradientDrawable.Orientation.LEFT_RIGHT,
        Color.parseColor("#FFFFFF")
    )


    var borderColor: ColorModel = ColorModel(ColorType.ONE, 255f, Color.parseColor("#000000"))

    var shadowColor: ColorModel = ColorModel(ColorType.ONE, 255f, Color.parseColor("#000000"))

    /**
     * The default ARGB value is zero, which is fully transparent, so no label background shows.
     */
    var labelColor: ColorModel = ColorModel(
        ColorType.ONE, 255f, 0x00000000.toInt()
    )
    var textSize: Float = 50f

    var align: Int = 17 // default gravity_center
    var textFont: FontModel = FontModel(EditorFontStyle.NORMAL)

    // Stored as a third of the width that callers set and read
    var borderWidth = 0f
        set(value) {
            field = value / 3
        }
        get() = 3 * field

    var isEmboss = false
    var shadow = 0.6f
        set(value) {
            field = ((value / 100.0 * 10.0f).toFloat())
        }

    var shadow_y = 0.6f
        set(value) {
            field = ((value / 100.0 * 10.0f).toFloat())
        }

    /**
     * These reverse the setters' scaling for the UI: a stored 3.0 gives round(3.0 / 10 * 100) =
     * 30. A non-positive stored value gives 0.
     */
    fun getShadowDegree() = if (shadow > 0) (shadow / 10 * 100).roundToInt() else 0
    fun getShadowYDegree() = if (shadow_y > 0) (shadow_y / 10 * 100).roundToInt() else 0


    var hasShadow: Boolean = false

    var degree = 0.1f
        get() {
            return if (field == 0.0f) {
                0.1f
            } else field
        }
        set(value) {
            // Input 0 maps to the 0.1 floor, and any other input is scaled by 0.15: 100 stores
            // 15.0 and 1 stores 0.15.
            field = if (value == 0.0f) 0.1f else (value / 100.0 * 15.0f).toFloat()
        }


    /**
     * Reverses the setter's scaling, so 15.0 gives 100 and 0.15 gives 1. Values at or below the
     * 0.1 floor report 0.
     */
    fun getDegreeValue(): Int {
        return if (degree > 0.1f) {
            (degree / 15 * 100).roundToInt()
        } else {
            0
        }
    }


    var outlineY = 0f
    var outlineX = 0f
    var char_spacing = 0.01f

    /**
     * This is an alias that reads and writes char_spacing directly, with no scaling.
     */
    var charSpacing: Float
        get() = char_spacing
        set(value) {
            char_spacing = value
        }

    var lineSpacing = 1.0f

    val DEFAULT_SHADOW = 0.6f

    var shadowStyle: ShadowStyle = ShadowStyle.PLAIN
        private set

    /**
     * Properties not assigned in the chosen branch keep their previous values. Context is
     * dereferenced with !! or through getColorModel in every branch except PERSPECTIVE and the
     * else branch, so a null context throws there.
     */
    fun setShadowStyle(shadowStyle: ShadowStyle, context: Context?) {
        this.shadowStyle = shadowStyle

        when (shadowStyle) {
            ShadowStyle.PLAIN -> {
                // Through the setters, these become shadow 0.1, shadow_y 3.0, degree 15.0 and
                // border width 0.
                shadow = 1f
                shadow_y = 30.0f
                degree = 100f
                borderWidth = 0f
                shadowColor = ColorModel(
                    ColorType.ONE,
                    ContextCompat.getColor(context!!, R.color.text_shadow22)
                )
            }

            ShadowStyle.CURVE -> {
                shadow = 1f
                shadow_y = 30.0f
                degree = 100f
                borderWidth = 0f
                shadowColor = ColorModel(
                    ColorType.ONE,
                    ContextCompat.getColor(context!!, R.color.text_shadow22)
                )
                textColor = ColorModel(
                    ColorType.ONE,
                    ContextCompat.getColor(context, R.color.white)
                )
                borderColor = ColorModel(
                    ColorType.ONE,
                    ContextCompat.getColor(context, R.color.black)
                )
                labelColor = ColorModel(
                    ColorType.ONE,
                    255f, 0x00000000.toInt()
                )
            }
            ShadowStyle.WARP -> {
                shadow = 1f
                shadow_y = 180f
                degree = 1f
                borderWidth = 8f
                labelColor = ColorModel(
                    ColorType.ONE,
                    255f, 0x00000000.toInt()
                )

                // borderColor must be assigned before shadowColor below, because shadowColor
                // copies its type and colours.
                borderColor = getColorModel(context, R.color.white)
                textFont =
                    FontModel(EditorFontStyle.LILITA)
                textColor =
                    getColorModel(context, R.color.black)

                shadowColor = ColorModel(
                    borderColor.colorType,
                    *borderColor.colors
                )

            }

            ShadowStyle.PERSPECTIVE -> {
                shadow = 1f
                shadow_y = 320f
                degree = 1f
                // A fully transparent first border colour is replaced with black first, so the
                // copied shadow stays visible. Setting 320 stores shadow_y as 32.0.
                if (borderColor.colors[0] == 0x00000000)
                    borderColor = ColorModel(
                        ColorType.ONE,
                        Color.BLACK
                    )
                borderWidth = 32f
                shadowColor = ColorModel(
                    borderColor.colorType,
                    *borderColor.colors
                )
            }
            ShadowStyle.NERD -> {

                // NERD, CHUNK, GRUNGE and CONFETTI change only the font and colours, leaving the
                // shadow, degree and border width as they were.
                textFont =
                    FontModel(EditorFontStyle.INSANIBU)

                labelColor = ColorModel(
                    ColorType.ONE,
                    255f, 0x00000000.toInt()
                )

                textColor =
                    getColorModel(context, R.color.black)

            }


            ShadowStyle.CHUNK -> {

                textFont =
                    FontModel(EditorFontStyle.CHUNk)
                borderColor = getColorModel(context, R.color.temp_1_c2)
                textColor = getColorModel(context, R.color.temp_1_c1)

                labelColor = ColorModel(
                    ColorType.ONE,
                    255f, 0x00000000.toInt()
                )
            }
            ShadowStyle.GRUNGE -> {

                textFont =
                    FontModel(EditorFontStyle.LOBSTER)
                borderColor = getColorModel(context, R.color.temp_2_c1)
                textColor = getColorModel(context, R.color.white)
                labelColor = ColorModel(
                    ColorType.ONE,
                    255f, 0x00000000.toInt()
                )

            }
            ShadowStyle.CONFETTI -> {

                textFont =
                    FontModel(EditorFontStyle.NotoSerif)
                borderColor = getColorModel(context, R.color.black)
                textColor = getColorModel(context, R.color.white)

                // This is the only preset that gives the label a visible two-colour gradient
                // instead of the transparent fill.
                labelColor = ColorModel(
                    GradientDrawable.Orientation.BL_TR, Color.parseColor("#9BEFE1"),
                    Color.parseColor("#4925F4")
                )
            }
            else -> {

            }
        }

    }


}
