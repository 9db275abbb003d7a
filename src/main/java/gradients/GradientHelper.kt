/*
 * Turns colours, an alpha and an orientation into a clamped LinearGradient across a box.
 * createGradient reads size, colours and alpha on each call, so gradients built earlier keep the
 * values they were built with.
 */
package gradients

import android.graphics.LinearGradient
import android.graphics.Point
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils

/** Builds a linear gradient of [colors] across a box of [size], in the direction of an orientation. */
class GradientHelper(var size: Point, var colors: IntArray) {
    /**
     * Starts at 255, fully opaque, until setColors gives another value.
     */
    private var alpha = 255

    /** The alpha (0..255) is given to every colour of the next gradient. */
    fun setColors(colors: IntArray, alpha: Int) {
        this.colors = colors
        this.alpha = alpha
    }

    fun createGradient(orientation: GradientDrawable.Orientation): LinearGradient {
        val w = size.x.toFloat()
        val h = size.y.toFloat()
        // Each orientation maps to a start point and an end point on the box; for a 200x100 box,
        // TR_BL runs from (200,0) to (0,100).
        val line = when (orientation) {
            GradientDrawable.Orientation.TOP_BOTTOM -> floatArrayOf(0f, 0f, 0f, h)
            GradientDrawable.Orientation.TR_BL -> floatArrayOf(w, 0f, 0f, h)
            GradientDrawable.Orientation.RIGHT_LEFT -> floatArrayOf(w, 0f, 0f, 0f)
            GradientDrawable.Orientation.BR_TL -> floatArrayOf(w, h, 0f, 0f)
            GradientDrawable.Orientation.BOTTOM_TOP -> floatArrayOf(0f, h, 0f, 0f)
            GradientDrawable.Orientation.BL_TR -> floatArrayOf(0f, h, w, 0f)
            GradientDrawable.Orientation.LEFT_RIGHT -> floatArrayOf(0f, 0f, w, 0f)
            GradientDrawable.Orientation.TL_BR -> floatArrayOf(0f, 0f, w, h)
        }
        // Replaces each colour's alpha rather than scaling it: 0x80FF0000 with alpha 255 becomes
        // 0xFFFF0000.
        val shaded = IntArray(colors.size) { ColorUtils.setAlphaComponent(colors[it], alpha) }
        return LinearGradient(line[0], line[1], line[2], line[3], shaded, null, Shader.TileMode.CLAMP)
    }
}
