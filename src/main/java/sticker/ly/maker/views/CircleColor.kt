/*
 * A custom view that fills one circle with a stored color and reads its radius, stroke thickness,
 * border color and gradient colors from the ColorSeekBar styled attributes at construction. The
 * init block sets up the paints and the radius, onSizeChanged sets the vertical center and a
 * horizontal gradient shader for the new width, and onDraw fills the circle with currentColor.
 * Callers change that color through setDrawColor or setDataColor, and touch drags store their x
 * position in thumbX and trigger a redraw.
 */
package sticker.ly.maker.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import sticker.ly.R

class CircleColor(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    private val minRadius = 16f
    private var trackBounds = RectF()
    private var trackLeftInset = 30f
    private var trackRightInset = 30f
    private var radius = 20f
    private var gradientPaint = Paint()
    private var gradientColors = intArrayOf(
        Color.parseColor("#000000"),
        Color.parseColor("#FF5252"),
        Color.parseColor("#FFEB3B"),
        Color.parseColor("#00C853"),
        Color.parseColor("#00B0FF"),
        Color.parseColor("#D500F9"),
        Color.parseColor("#8D6E63"),
    )
    private var accentPaint = Paint()
    private var borderPaint = Paint()
    private var thumbPaint = Paint()
    var thumbX = 24f
    private var centerY = 30f
    /**
     * The API 23 and later overload takes a theme, passed as null here, while older devices use
     * the one-argument form.
     */
    private var currentColor = if (Build.VERSION.SDK_INT >= 23) {
        resources.getColor(R.color.fire_brick, null)
    } else {
        resources.getColor(R.color.fire_brick)
    }
    private val baseTrackColor = if (Build.VERSION.SDK_INT >= 23) {
        resources.getColor(R.color.fire_brick, null)
    } else {
        resources.getColor(R.color.fire_brick)
    }


    init {

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ColorSeekBar)

        // Attribute indices within the ColorSeekBar styleable
        val resIdColor = typedArray.getResourceId(1, 0)
        // getResourceId returns 0 when the attribute is absent, so the default seven-color array
        // is kept.
        if (resIdColor != 0) {
            // In edit mode the colors are read as strings, otherwise as a typed color array
            gradientColors = if (isInEditMode) {
                val tempColorName = context.resources.getStringArray(resIdColor)
                IntArray(tempColorName.size) {
                    Color.parseColor(tempColorName[it])
                }
            } else {
                // The typed array is recycled in also, after every entry is copied; entries that
                // are not colors fall back to black.
                val colors = context.resources.obtainTypedArray(resIdColor)
                IntArray(colors.length()) {
                    colors.getColor(it, Color.BLACK)
                }.also {
                    colors.recycle()
                }
            }
        }

        val trackInset = typedArray.getDimension(
            2,
            8f
        )

        val initialRadius = typedArray.getDimension(
            0,
            20f
        ).toInt()

        val circleThickness = typedArray.getDimension(
            3,
            4f
        ).toFloat()

        val borderColor = typedArray.getColor(
            4,
            Color.BLACK
        )

        typedArray.recycle()

        gradientPaint.isAntiAlias = true

        borderPaint.isAntiAlias = true
        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = Color.GRAY

        accentPaint.isAntiAlias = true
        accentPaint.color = borderColor

        thumbPaint.isAntiAlias = true

        // The radius is clamped to at least minRadius and then grows by the stroke thickness:
        // initialRadius 10 gives 16 + 4 = 20, and 24 gives 24 + 4 = 28.
        radius = (if (initialRadius < minRadius) minRadius else initialRadius.toFloat()) + circleThickness
        // The view has no layout yet, so height is 0 here; onSizeChanged replaces this with the
        // real center.
        centerY = (height / 2).toFloat()
    }

    /**
     * Returns the color used in the last onDraw, which can lag behind a new currentColor until the
     * view redraws.
     */
    fun getColor(): Int = thumbPaint.color

    fun getDrawColor(): Int {
        return currentColor
    }

    fun setDrawColor(color: Int) {
        this.currentColor = color
    }

    fun setDataColor(color: Int) {
        this.currentColor = color
        invalidate()
        // A color of 0 hides the view, and nothing here makes it visible again for a later nonzero
        // color.
        if (color == 0) this.visibility = View.GONE
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        trackBounds.set(
            trackLeftInset,
            paddingTop.toFloat(),
            (width - trackRightInset),
            (height - paddingBottom).toFloat()
        )


        thumbPaint.color = currentColor
        // Centering at x = radius puts the circle against the left edge, and the center sits 5 px
        // below the vertical middle.
        canvas?.drawCircle(radius, centerY + 5, radius, thumbPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerY = (h / 2).toFloat()
        val shader =
            LinearGradient(0f, 0f, w.toFloat(), 0f, gradientColors, null, Shader.TileMode.CLAMP)
        gradientPaint.shader = shader
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when(event?.action) {
            MotionEvent.ACTION_MOVE -> {
                // This keeps a scrolling parent from taking over the drag partway through.
                parent.requestDisallowInterceptTouchEvent(true)
                thumbX = event.x
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                invalidate()
            }
        }
        // Returning true consumes ACTION_DOWN too, which is what lets the later MOVE and UP events
        // reach this view.
        return true
    }
}
