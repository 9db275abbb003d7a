/*
 * Paints its colours as one linear gradient over its whole area, vertical when taller than wide.
 * Each touch's position along that same axis becomes a fraction that colorAt blends into a colour.
 * A touch reports onColorPickStart on down, onColorChanged on every event, and onColorPickEnd
 * after the last colour on up or cancel.
 */
package sticker.ly.maker.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import sticker.ly.R

/**
 * A bar of colour seeds (attribute csbColorSeeds, else a rainbow) along its longer side; a touch
 * picks the colour under the finger and tells the listener.
 */
class ColorSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * A fun interface, so only onColorChanged must be written and a lambda can serve as the
     * listener.
     */
    fun interface ColorChangeListener {
        fun onColorChanged(color: Int)
        fun onColorPickStart() {}
        fun onColorPickEnd() {}
    }

    private var listener: ColorChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val colors: IntArray

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ColorSeekBar)
        val seeds = a.getResourceId(R.styleable.ColorSeekBar_csbColorSeeds, 0)
        a.recycle()
        // A missing csbColorSeeds attribute reads as resource id 0 and selects the eight built-in
        // colours.
        colors = if (seeds != 0) resources.getIntArray(seeds) else intArrayOf(
            Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE
        )
    }

    fun setOnColorChangeListener(listener: ColorChangeListener) {
        this.listener = listener
    }

    /** The colour at a fraction (0..1) of the bar. */
    fun colorAt(fraction: Float): Int {
        // With eight colours, fraction 0.5 gives pos 3.5 and i 3, blending colours 3 and 4
        // halfway. Fraction 1 gives pos 7, i capped at 6, and a full blend into the last colour.
        val pos = fraction.coerceIn(0f, 1f) * (colors.size - 1)
        val i = pos.toInt().coerceAtMost(colors.size - 2)
        return ColorUtils.blendARGB(colors[i], colors[i + 1], pos - i)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Rebuilt on each size change, since the gradient ends at the view's length along its
        // axis.
        paint.shader = if (h > w) LinearGradient(0f, 0f, 0f, h.toFloat(), colors, null, Shader.TileMode.CLAMP)
        else LinearGradient(0f, 0f, w.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches outside the view give fractions below 0 or above 1, which colorAt clamps to the
        // ends.
        val fraction = if (height > width) event.y / height else event.x / width
        when (event.action) {
            MotionEvent.ACTION_DOWN -> listener?.onColorPickStart()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                listener?.onColorChanged(colorAt(fraction))
                listener?.onColorPickEnd()
                return true
            }
        }
        // Only down and move events reach here. The parent is kept from taking over the drag, as a
        // scrolling container would.
        parent?.requestDisallowInterceptTouchEvent(true)
        listener?.onColorChanged(colorAt(fraction))
        return true
    }
}
