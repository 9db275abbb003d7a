/*
 * Draws an editable text sticker: the current text laid out in a StaticLayout and painted with one
 * of several ShadowStyle treatments, over an optional rounded label background, with a selection
 * frame and three corner icons while active. setTextStyle copies the style and text in and calls
 * setupPaint, which rebuilds the shared textPaint and the StaticLayout that every draw helper
 * renders. onMeasure sizes the view from that layout plus padding and circle_size. It also
 * rebuilds the GradientHelper objects and their LinearGradients, which the formatShader,
 * labelFormatShader and borderFormatShader getters return only for colors that are not
 * ColorType.ONE. onDraw paints label, frame, text, icons and cross in that order from the width
 * and height cached by onSizeChanged. The helpers change textPaint's style, color, shader and
 * shadow in place, so each one resets the properties it depends on before drawing.
 */
package sticker.ly.maker.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import styles.ShadowStyle
import listeners.TextEditorListener
import gradients.GradientHelper

import sticker.ly.R
import sticker.ly.maker.models.ColorType
import sticker.ly.maker.models.EditorTextStyle
import sticker.ly.maker.models.TextType

class EditorTextView(
    context: Context,
    attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Half of circle_size in pixels, set by setupPaint. It is the inset from each edge where the
     * corner icon circles are centred and the horizontal offset of the text.
     */
    var half_circle = 0

    /**
     * The layout of the current text that every draw helper renders. setupPaint rebuilds it, and
     * so does onMeasure when the parent limits the width. It is non-null once init has run
     * setupPaint.
     */
    var mStaticLayout: StaticLayout? = null
    /**
     * Cached by onSizeChanged and zero until the first layout pass, so a draw before then works
     * with a zero-size area.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * The paint shared by all text passes. Helpers change its style, color, shader and shadow in
     * place, so state left by one pass carries into the next unless that pass resets it.
     */
    private var textPaint: TextPaint? = null
    var curFont = 0
    /**
     * Gradients built in onMeasure from the GradientHelpers; the text and label ones are also
     * refreshed while drawing. The *FormatShader getters hand them out.
     */
    private var formatGradient: LinearGradient? = null
    private var labelGradient: LinearGradient? = null
    private var borderGradient: LinearGradient? = null
    /**
     * Redraws only when the flag actually changes. The cross is the dashed guide drawn at the end
     * of onDraw.
     */
    fun setShowCross(showCross: Boolean) {
        val isChanged: Boolean = this.showCross != showCross
        this.showCross = showCross
        if (isChanged) {
            invalidate()
        }
    }

    var onTextEditorListener: TextEditorListener?
        get() = null
        set(onTextEditorListener) {}
    private var showCross = false
    private var textColorGradient: GradientHelper? = null
    private var labelColorGradient: GradientHelper? = null
    private var borderColorGradient: GradientHelper? = null
    /**
     * A density-scaled stroke width set in setupPaint: at density 2.0 it is 2 * 9 + 0.5 = 18.5 px.
     */
    private var strokeWidth = 0f
    /**
     * Pixel size of the corner icon bitmaps, used to centre each bitmap on its corner circle.
     */
    private var smallIconSize = 0
    /**
     * Reused for every corner icon and reset before each use, so the scales never accumulate.
     */
    var iconMatrix: Matrix = Matrix()
    var maxTextSize = 40
    /**
     * Sample text used until setTextStyle supplies the style's own text.
     */
    private var text: String? = "This is some text."
    private var textStyle: EditorTextStyle? = EditorTextStyle()
    var dashPath: DashPathEffect? = null
    var crossPaint: Paint = Paint()
    var crossPath: Path = Path()
    /**
     * Diameter of the corner icon circles. setupPaint replaces it with the editor_icon_circle
     * dimension, and it is added as extra width to the layout and to the measured size.
     */
    var circle_size = 63
    var closeIconPaint: Paint = Paint()
    var iconPaint: Paint = Paint()
    var rectPaint: Paint = Paint()
    @JvmField var active = false

    private val baseScale = 1f
    /**
     * Holds the inverse of the value given to setScale, so icons shrink as the sticker grows:
     * setScale(2f) stores 0.5 and halves the drawn icons.
     */
    private var scale: Float = 1f

    /**
     * Does not invalidate, so the new icon scale shows on the next draw.
     */
    fun setScale(scale: Float) {
        this.scale = 1f / scale
    }

    /**
     * Switches the selection frame and corner icons on or off, invalidating only on a real change.
     */
    fun setActive(active: Boolean) {
        if (this.active != active) {
            this.active = active
            invalidate()
        }
    }

    fun getTextStyle(): EditorTextStyle? {
        return textStyle
    }

    /**
     * Dereferences getTextStyle() with !!, so it throws if no style is set.
     */
    val textType: TextType
        get() = getTextStyle()!!.textType

    /**
     * Each icon is rasterised once per view, at construction, from its drawable resource.
     */
    private val closeBitmap: Bitmap = loadDrawableBitmap(
        context,
        R.drawable.close2
    )

    private val editBitmap: Bitmap = loadDrawableBitmap(
        context,
        R.drawable.ic_edit_white_18dp
    )

    private val expandBitmap: Bitmap = loadDrawableBitmap(
        context,
        R.drawable.unfold_more_horizontal
    )

    /**
     * init sits after every property initializer, so textStyle, text and the icon bitmaps already
     * exist when setupPaint runs.
     */
    init {
        setupPaint()
    }

    companion object {
        @JvmStatic
        fun loadDrawableBitmap(context: Context, resId: Int): Bitmap {
            // Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap. A drawable
            // with no intrinsic size reports -1, and createBitmap rejects non-positive sizes.
            val drawable: Drawable = ContextCompat.getDrawable(context, resId)!!
            val bitmap: Bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas: Canvas = Canvas(bitmap)
            // Bounds must be set before draw; a drawable with empty bounds paints nothing into the
            // bitmap.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }

    private fun getRightSize(): Float {
        textPaint!!.setTextSize((maxTextSize * getContext().getResources().getDisplayMetrics().density + 0.5f).toInt().toFloat())
        val tLength: Float = textPaint!!.measureText(text)
        return if (tLength < viewWidth) maxTextSize.toFloat() else maxTextSize * viewWidth / tLength
    }

    /**
     * Draws the text for the current ShadowStyle. The first block refreshes formatGradient from
     * the text colors and reads the style, and any exception there aborts the whole draw. PLAIN,
     * CANCEL and OUTLINE first run a shadow-only pass through drawLayout and then a translated
     * fill, with OUTLINE also adding a 2 dp stroke. TEXT_3D and STYLE_1 to STYLE_3 delegate to
     * their own methods, and STYLE_4 only fills. CUSTOM strokes when borderWidth > 0 and then
     * fills, and any other style draws nothing.
     */
    fun drawTextWithShadow(canvas: Canvas) {
        val shadowStyle = try {
            if (textColorGradient != null) {
                textColorGradient!!.setColors(
                    getTextStyle()!!.textColor.colors,
                    getTextStyle()!!.textColor.alpha
                )
                formatGradient = textColorGradient!!.createGradient(
                    getTextStyle()!!.textColor.getOrientation()
                )
            }
            val bounds = Rect()
            mStaticLayout!!.getLineBounds(0, bounds)
            val x = viewWidth / 2 + 0
            val textWidth: Float = textPaint!!.measureText(text)
            val y = viewHeight / 2 + 0 - (textPaint!!.descent() + textPaint!!
                .ascent()) / 2
            getTextStyle()!!.shadowStyle
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            when (shadowStyle) {
                ShadowStyle.PLAIN, ShadowStyle.CANCEL, ShadowStyle.OUTLINE -> {
                    canvas.save()
                    // With the color TRANSPARENT and no shader, the glyph fill of this pass is
                    // invisible; the shadow layer set next is what the pass is for.
                    textPaint!!.clearShadowLayer()
                    textPaint!!.strokeWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 5f,
                        getResources().getDisplayMetrics()
                    )
                    textPaint!!.setShadowLayer(
                        (4f * getResources().getDisplayMetrics().density + 0.5f).toInt().toFloat(),
                        0f,
                        (2f * getResources().getDisplayMetrics().density + 0.5f).toInt()
                            .toFloat(),
                        0x33000000.toInt()
                    )
                    textPaint!!.shader = null
                    textPaint!!.style = Paint.Style.FILL
                    textPaint!!.color = Color.TRANSPARENT
                    drawLayout(canvas)
                    canvas.restore()
                }
                else -> {}
            }

            // fill
            if (getTextStyle()!!.shadowStyle === ShadowStyle.PLAIN) {
                canvas.save()
                // Moving by padding plus half_circle puts the layout inside the label rect, which
                // is inset half a circle from each side. This save is balanced by the shared
                // restore at the end of the try block.
                canvas.translate((paddingLeft + half_circle).toFloat(), paddingTop.toFloat())
                drawFill(canvas, textPaint)
            } else if (getTextStyle()!!.shadowStyle === ShadowStyle.CANCEL) {
                canvas.save()
                canvas.translate((paddingLeft + half_circle).toFloat(), paddingTop.toFloat())
                drawFill(canvas, textPaint)
            } else if (getTextStyle()!!.shadowStyle === ShadowStyle.OUTLINE) {
                canvas.save()
                canvas.translate((paddingLeft + half_circle).toFloat(), paddingTop.toFloat())
                textPaint!!.strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 2f,
                    getResources().getDisplayMetrics()
                )
                // With the freehand font the stroke goes first, so the fill covers the inner half
                // of the outline; with other fonts the stroke is drawn over the fill.
                if (getTextStyle()!!.textFont.fontStyle.fontId == R.font.freehand) {
                    drawStroke(canvas, textPaint)
                    drawFill(canvas, textPaint)
                } else {
                    drawFill(canvas, textPaint)
                    drawStroke(canvas, textPaint)
                }
            } else if (getTextStyle()!!.shadowStyle === ShadowStyle.TEXT_3D) {
                // These styles do their own save and restore, so the early return skips the shared
                // restore below.
                draw3dText(canvas)
                return
            } else if (getTextStyle()!!.shadowStyle === ShadowStyle.STYLE_1) {
                drawShadowStyle1(canvas)
                return
            } else if (getTextStyle()!!.shadowStyle === ShadowStyle.STYLE_2) {
                drawShadowStyle2(canvas)
                return
            } else if (getTextStyle()!!.shadowStyle === ShadowStyle.STYLE_3) {
                drawShadowStyle3(canvas)
                return
            } else if (getTextStyle()!!.shadowStyle === ShadowStyle.STYLE_4) {
                // STYLE_4 balances its own save here and returns. Its label arrow is drawn by
                // onDraw, not here.
                try {
                    canvas.save()
                    canvas.translate((paddingLeft + half_circle).toFloat(), paddingTop.toFloat())
                    drawFill(canvas, textPaint)
                    canvas.restore()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            } else if (getTextStyle()!!.shadowStyle === ShadowStyle.CUSTOM) {
                canvas.save()
                canvas.translate((paddingLeft + half_circle).toFloat(), paddingTop.toFloat())
                // The outline is drawn only for a positive border width, and before the fill so
                // the fill sits on top.
                if (getTextStyle()!!.borderWidth > 0) {
                    drawStroke(canvas, textPaint)
                }
                drawFill(canvas, textPaint)
            } else {
                return
            }
            // Balances the save made by the PLAIN, CANCEL, OUTLINE or CUSTOM branch.
            canvas.restore()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds textPaint from textStyle and text, then rebuilds the StaticLayout, so it must run
     * after either of them changes. init calls it with the defaults and setTextStyle calls it for
     * each new style. It also reads the icon dimensions and configures the icon, cross and dash
     * paints. Since textStyle and text are dereferenced with !!, a null in either throws.
     */
    fun setupPaint() {
        textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
        // textSize is in sp, so the pixel size follows the user's font scale as well as the screen
        // density.
        val pixels: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, textStyle!!.textSize,
            getResources().getDisplayMetrics()
        )
        textPaint!!.setTextSize(pixels)
        textPaint!!.alpha = textStyle!!.textColor.alpha
        getScaleX()
        circle_size = getResources().getDimensionPixelSize(R.dimen.editor_icon_circle)
        smallIconSize = getResources().getDimensionPixelSize(R.dimen.editor_mini_icon_size)
        // Integer halving, so an odd circle_size of 63 gives 31.
        half_circle = circle_size / 2
        getResources().getDimensionPixelSize(R.dimen.editor_border)
        val tf: Typeface?
        tf = if (textStyle != null) {
            ResourcesCompat.getFont(context, textStyle!!.textFont.fontStyle.fontId)
        } else {
            ResourcesCompat.getFont(context, R.font.luck)
        }
        textPaint!!.typeface = tf

        getResources().getDisplayMetrics().density
        getResources().getDisplayMetrics().density
        textStyle!!.borderWidth
        strokeWidth = getResources().getDisplayMetrics().density * 9.0f + 0.5f

        textPaint!!.strokeWidth = strokeWidth * baseScale
        textPaint!!.maskFilter = null
        // formatShader reads formatGradient, which stays null until onMeasure or a draw builds it,
        // so the first setup has no shader.
        textPaint!!.shader = formatShader
        textPaint!!.style = Paint.Style.STROKE
        // letterSpacing is in ems, a fraction of the text size. It is set before measuring so the
        // widths below include it.
        textPaint!!.letterSpacing = textStyle!!.charSpacing

        // calculate text width
        val width: Int
        // The width is that of the widest line measured on its own, because measuring the whole
        // string would treat all its lines as one run. For "ab\ncdef" the width comes from "cdef".
        if (text!!.contains("\n")) {
            val lines: Array<String> = text!!.split("\n").toTypedArray()
            var first = 0
            for (line in lines) {
                val bounds = textPaint!!.measureText(line).toInt()
                if (bounds > first) {
                    first = bounds
                }
            }
            width = first
        } else {
            width = textPaint!!.measureText(text).toInt()
        }

        // Using the widest line plus circle_size as the layout width keeps each explicit line on
        // one row, because StaticLayout wraps only where a line exceeds the width.
        mStaticLayout = getStrLayout(textFormatAlign, width + circle_size)
        closeIconPaint.setColor(Color.RED)
        closeIconPaint.setAntiAlias(true)
        closeIconPaint.style = Paint.Style.FILL
        iconPaint.setAntiAlias(true)
        iconPaint.style = Paint.Style.FILL

        crossPaint.setStrokeCap(Paint.Cap.ROUND)
        crossPaint.setAntiAlias(true)
        crossPaint.style = Paint.Style.STROKE
        crossPaint.setDither(true)
        crossPaint.strokeWidth = 2f
        crossPaint.setStrokeJoin(Paint.Join.ROUND)
        crossPaint.alpha = 100

        // Dash and gap lengths scale with densityDpi: at 320 dpi they are about 5.7 px and 9.4 px.
        dashPath = DashPathEffect(
            floatArrayOf(
                getResources().getDisplayMetrics().densityDpi / 56.0f,
                getResources().getDisplayMetrics().densityDpi / 34.0f
            ), 0f
        )
    }

    /**
     * Paints in a fixed order: the label background (with the STYLE_4 arrow), the active frame,
     * the text, then the three active corner icons and the optional cross, so the icons lie above
     * the text. An exception is printed and the rest of the frame is skipped.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            rectPaint.isAntiAlias = true
            // colors[0] is the solid label color; a value of 0 skips the background below.
            rectPaint.color = getTextStyle()!!.labelColor.colors[0]
            rectPaint.strokeCap = Paint.Cap.ROUND
            rectPaint.strokeJoin = Paint.Join.ROUND
            rectPaint.alpha = getTextStyle()!!.labelColor.alpha
            rectPaint.style = Paint.Style.FILL_AND_STROKE
            // The gradients are rebuilt on every draw so that color edits show without a new
            // measure.
            if (labelColorGradient != null) {
                labelColorGradient!!.setColors(
                    getTextStyle()!!.labelColor.colors,
                    getTextStyle()!!.labelColor.alpha
                )
                labelGradient = labelColorGradient!!.createGradient(
                    getTextStyle()!!.labelColor.getOrientation()
                )
            }
            if (borderColorGradient != null) {
                borderColorGradient!!.colors = getTextStyle()!!.borderColor.colors
                borderGradient = borderColorGradient!!.createGradient(
                    getTextStyle()!!.borderColor.getOrientation()
                )
            }
            // This shader is set only for a multi-color label; otherwise null leaves the solid
            // color from above.
            rectPaint.shader = labelFormatShader
            val offset: Float = circle_size / 2f
            // The corners of this rect are the centres of the icon circles, each side inset half a
            // circle from the view edge: with circle_size 63 the left and top edges sit at 31.5
            // px.
            val rect = RectF(
                offset, offset, viewWidth - (circle_size / 2).toFloat(), viewHeight - offset
            )

            // if label color is not TRANSPARENT
            if (getTextStyle()!!.labelColor.colors[0] != 0) {

                // add padding space of borders
                val padding: Float = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                    getResources().getDisplayMetrics()
                )
                val radius: Float = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f,
                    getResources().getDisplayMetrics()
                )
                // STYLE_4 keeps the bottom tenth of the frame for the arrow. onMeasure made the
                // view 10% taller, and the label stops offsetY above the bottom edge: a rect 100
                // px high gives an offsetY of 10 px.
                var offsetY = 0f
                if (getTextStyle()!!.shadowStyle === ShadowStyle.STYLE_4) {
                    offsetY = (rect.height() * 0.1).toFloat()
                }
                // The label is inset half_circle plus 0.5 dp on every side and rounded with an 8
                // dp corner radius.
                canvas.drawRoundRect(
                    half_circle.toFloat() + padding,
                    half_circle.toFloat() + padding,
                    viewWidth - half_circle.toFloat() - padding,
                    viewHeight - offsetY - half_circle.toFloat() - padding,
                    radius,
                    radius,
                    rectPaint
                )

                // draw arrow
                if (getTextStyle()!!.shadowStyle === ShadowStyle.STYLE_4) {
                    // The arrow box runs from rect.top down to offsetY plus rect.left above the
                    // view bottom. drawArrow sizes the triangle from its height.
                    drawArrow(
                        canvas, rectPaint, RectF(
                            rect.left, rect.top, rect.right,
                            viewHeight - offsetY - rect.left
                        )
                    )
                }
            }
            // The frame reuses rectPaint, so it clears the label shader and switches to a thin 0.5
            // dp stroke. The label has already been drawn at this point.
            if (active) {
                rectPaint.shader = null
                rectPaint.color = ContextCompat.getColor(
                    context, R.color.iconColor
                )
                rectPaint.style = Paint.Style.STROKE
                rectPaint.strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                    getResources().getDisplayMetrics()
                )
                canvas.drawRect(
                    circle_size / 2f, circle_size / 2f,
                    viewWidth - (circle_size / 2).toFloat(),
                    viewHeight - circle_size / 2f,
                    rectPaint
                )
            }
            // The text goes after the label and frame so it sits above both.
            drawTextWithShadow(canvas)
            if (active) {
                iconPaint.color = ContextCompat.getColor(
                    context, R.color.editorCircleColor
                )
                iconPaint.alpha = 155
                try {
                    // Each icon is scaled by scale about a pivot at its own corner circle, so the
                    // circle stays anchored at the corner while its size follows the inverse
                    // sticker scale. The close icon pivots at (half_circle, half_circle), the
                    // top-left corner.
                    iconMatrix.reset()
                    iconMatrix.postScale(
                        scale, scale, half_circle.toFloat(),
                        half_circle.toFloat()
                    )
                    canvas.save()
                    canvas.concat(iconMatrix)
                    // The close circle uses closeIconPaint, which setupPaint made solid red,
                    // instead of iconPaint.
                    canvas.drawCircle(rect.left, rect.top, half_circle.toFloat(), closeIconPaint)
                    try {
                        // The bitmap's top-left is moved half an icon size up and left of the
                        // circle centre, which centres the icon on the circle.
                        canvas.drawBitmap(
                            closeBitmap, rect.left - smallIconSize / 2,
                            rect.top - smallIconSize / 2, null
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    canvas.restore()
                    iconPaint.color = ContextCompat.getColor(
                        context, R.color.editorCircleColor
                    )
                    iconMatrix.reset()
                    // The edit icon pivots at the bottom-left circle centre.
                    iconMatrix.postScale(
                        scale, scale, half_circle.toFloat(),
                        viewHeight - half_circle.toFloat()
                    )
                    canvas.save()
                    canvas.concat(iconMatrix)
                    canvas.drawCircle(
                        rect.left, rect.bottom,
                        half_circle.toFloat(), iconPaint
                    )
                    canvas.drawBitmap(
                        editBitmap, rect.left - smallIconSize / 2,
                        rect.bottom - smallIconSize / 2, null
                    )
                    canvas.restore()
                    iconMatrix.reset()
                    // The expand icon pivots at the bottom-right circle centre.
                    iconMatrix.postScale(
                        scale, scale, viewWidth - half_circle.toFloat(),
                        viewHeight - half_circle.toFloat()
                    )
                    canvas.save()
                    canvas.concat(iconMatrix)
                    canvas.drawCircle(
                        rect.right, rect.bottom,
                        half_circle.toFloat(), iconPaint
                    )
                    canvas.drawBitmap(
                        expandBitmap, rect.right - smallIconSize / 2,
                        rect.bottom - smallIconSize / 2, null
                    )
                    canvas.restore()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // Draws a dashed cross through the view centre that spans the middle half of each
            // axis. For a 400x200 view the horizontal arm runs from x 100 to 300 at y 100, and the
            // vertical arm from y 50 to 150 at x 200. Each quadTo has its control point on its
            // start point, so each arm is a straight segment.
            if (showCross) {
                crossPaint.color = Color.WHITE
                val horSep: Int = viewWidth / 4
                val verSep: Int = viewHeight / 4
                crossPath.reset()
                crossPath.moveTo(horSep.toFloat(), (viewHeight / 2).toFloat())
                crossPath.quadTo(
                    horSep.toFloat(), (viewHeight / 2).toFloat(),
                    (horSep * 3).toFloat(), (viewHeight / 2).toFloat()
                )
                crossPath.moveTo((viewWidth / 2).toFloat(), verSep.toFloat())
                crossPath.quadTo(
                    (viewWidth / 2).toFloat(), verSep.toFloat(),
                    (viewWidth / 2).toFloat(), (verSep * 3).toFloat()
                )
                crossPaint.setPathEffect(null)
                crossPaint.color = Color.RED
                crossPaint.setPathEffect(dashPath)
                canvas.drawPath(crossPath, crossPaint)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Calculating the minimum size of the view
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Unless the width is EXACTLY, the wanted width is the layout width plus padding and
        // circle_size. Under AT_MOST, a wanted width that is too wide rebuilds the layout at the
        // allowed width so the text wraps, and the allowed width is kept. For example, a layout
        // 300 wide with no padding and circle_size 63 wants 363; at AT_MOST 320 the layout is
        // rebuilt at 320 - 63 = 257 and the width stays 320.
        try {
            var width: Int
            val modeWidth: Int = View.MeasureSpec.getMode(widthMeasureSpec)
            var sizeWidth: Int = View.MeasureSpec.getSize(widthMeasureSpec)
            if (modeWidth != View.MeasureSpec.EXACTLY) {
                width = mStaticLayout!!.getWidth() + paddingLeft + paddingRight + circle_size
                if (modeWidth == View.MeasureSpec.AT_MOST && width > sizeWidth) {
                    mStaticLayout = getStrLayout(
                        textFormatAlign,
                        sizeWidth - (paddingLeft + paddingRight + circle_size)
                    )
                } else {
                    sizeWidth = width
                }
            }
            var height: Int
            val modeHeight: Int = View.MeasureSpec.getMode(heightMeasureSpec)
            val sizeHeight: Int = View.MeasureSpec.getSize(heightMeasureSpec)
            if (modeHeight != View.MeasureSpec.EXACTLY) {
                // The height comes from the layout, after any rewrap above, plus vertical padding,
                // and AT_MOST caps it.
                height = mStaticLayout!!.getHeight() + paddingTop + paddingBottom
                if (modeHeight == View.MeasureSpec.AT_MOST) {
                    height = Math.min(height, sizeHeight)
                }
            } else {
                height = sizeHeight
            }
            // The text and border gradients span the layout's own size, while the label gradient
            // spans the measured size less half_circle. The gradients are rebuilt here because
            // these sizes depend on the measure.
            val point: Point = Point(mStaticLayout!!.getWidth(), mStaticLayout!!.getHeight())
            val point2: Point = Point(sizeWidth - half_circle, height - half_circle)
            textColorGradient = GradientHelper(
                point,
                getTextStyle()!!.textColor.colors
            )
            labelColorGradient = GradientHelper(
                point2,
                getTextStyle()!!.labelColor.colors
            )
            borderColorGradient = GradientHelper(
                point,
                getTextStyle()!!.borderColor.colors
            )
            textColorGradient!!.size = point
            labelColorGradient!!.size = point2
            borderColorGradient!!.size = point
            labelColorGradient!!.setColors(
                getTextStyle()!!.labelColor.colors,
                getTextStyle()!!.labelColor.alpha
            )
            textColorGradient!!.setColors(
                getTextStyle()!!.textColor.colors,
                getTextStyle()!!.textColor.alpha
            )
            borderColorGradient!!.colors = getTextStyle()!!.borderColor.colors
            formatGradient = textColorGradient!!.createGradient(
                getTextStyle()!!.textColor.getOrientation()
            )
            labelGradient = labelColorGradient!!.createGradient(
                getTextStyle()!!.labelColor.getOrientation()
            )
            borderGradient = labelColorGradient!!.createGradient(
                getTextStyle()!!.borderColor.getOrientation()
            )
            // STYLE_4 adds 10% height for the arrow, truncated: a height of 200 gives 220.
            if (getTextStyle()!!.shadowStyle === ShadowStyle.STYLE_4) {
                setMeasuredDimension(sizeWidth, (0.1 * height + height).toInt())
            } else {
                setMeasuredDimension(sizeWidth, height)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the style and text, rebuilds the paint and layout, and redraws. Nothing here
     * requests a layout, so a size change takes effect on the next measure pass.
     */
    fun setTextStyle(format: EditorTextStyle) {
        try {
            textStyle = format
            text = format.text.toString()
            setupPaint()
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each of these getters returns its gradient only when that color is not ColorType.ONE and the
     * gradient has been built. Otherwise it returns null, and the paint falls back to its plain
     * color.
     */
    private val borderFormatShader: Shader?
        private get() {
            if (getTextStyle()!!.borderColor.colorType !==
                ColorType.ONE && borderGradient != null
            ) {
                return borderGradient!!
            }
            return null
        }
    private val formatShader: Shader?
        private get() {
            if (getTextStyle()!!.textColor.colorType !==
                ColorType.ONE && formatGradient != null
            ) {
                return formatGradient!!
            }
            return null
        }
    private val labelFormatShader: Shader?
        private get() {
            if (getTextStyle()!!.labelColor.colorType !==
                ColorType.ONE && labelGradient != null
            ) {
                return labelGradient!!
            }
            return null
        }

    /**
     * Lays out text with textPaint at the given width, using the Builder on API 23 (M) and later
     * and the older constructor before that. Both include font padding and use lineSpacing as a
     * multiplier with no extra spacing added. A negative width makes StaticLayout throw.
     */
    private fun getStrLayout(textAlign: Layout.Alignment, width: Int): StaticLayout {
        val strLayout: StaticLayout
        strLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(
                text!!, 0, text!!.length, textPaint!!, width
            )
                .setAlignment(textAlign)
                .setIncludePad(true)
                .setLineSpacing(0f, textStyle!!.lineSpacing)
                .build()
        } else {
            StaticLayout(
                text, textPaint, width, textAlign,
                textStyle!!.lineSpacing, 0f, true
            )
        }
        return strLayout
    }

    /**
     * Maps the style's Gravity to a layout alignment: CENTER gives center, START|CENTER_VERTICAL
     * gives normal and END|CENTER_VERTICAL gives opposite. The match is exact, so any other value,
     * such as START alone, or a missing style gives center.
     */
    private val textFormatAlign: Layout.Alignment
        private get() {
            val style = getTextStyle()
            if (style != null) {
                if (style.align == Gravity.CENTER) {
                    return Layout.Alignment.ALIGN_CENTER
                } else if (style.align == (Gravity.START or Gravity.CENTER_VERTICAL)) {
                    return Layout.Alignment.ALIGN_NORMAL
                } else if (style.align == (Gravity.END or Gravity.CENTER_VERTICAL)) {
                    return Layout.Alignment.ALIGN_OPPOSITE
                }
            }
            return Layout.Alignment.ALIGN_CENTER
        }

    private fun getTextShader(): Shader {
        val shader: BitmapShader
        val bm: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tex3)
        shader = BitmapShader(bm, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        return shader
    }

    /**
     * Draws a raised effect in two passes. The first is a 4 dp stroke 2 dp lower, stretched 2%
     * vertically from the top of the text. The second is the fill 1 dp lower, so the stroke
     * reaches past the bottom of the fill.
     */
    @Throws(Exception::class)
    fun draw3dText(canvas: Canvas) {
        canvas.save()
        val dpToPx: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 2f,
            getResources().getDisplayMetrics()
        )
        canvas.translate((paddingLeft + half_circle).toFloat(), dpToPx + paddingTop)
        textPaint!!.strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4f,
            getResources().getDisplayMetrics()
        )
        canvas.scale(1f, 1.02f)
        drawStroke(canvas, textPaint)
        canvas.restore()
        canvas.save()
        val dpToPx1: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f,
            getResources().getDisplayMetrics()
        )
        canvas.translate((paddingLeft + half_circle).toFloat(), paddingTop + dpToPx1)
        drawFill(canvas, textPaint)
        canvas.restore()
    }

    /**
     * Stacks seven solid copies in the colored7 to colored1 resources, starting 4 dp down and
     * moving up 1.5 dp after each one, then draws the normal fill. The copies sit at 4, 2.5, 1,
     * -0.5, -2, -3.5 and -5 dp, and the fill lands at 4 - 7 * 1.5 = -6.5 dp.
     */
    @Throws(Exception::class)
    fun drawShadowStyle1(canvas: Canvas) {
        val modernBrushColors = intArrayOf(
            R.color.colored7,
            R.color.colored6,
            R.color.colored5,
            R.color.colored4,
            R.color.colored3,
            R.color.colored2,
            R.color.colored1
        )
        val XOffset: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4.0f,
            getResources().getDisplayMetrics()
        )
        val YOffset: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1.5f,
            getResources().getDisplayMetrics()
        )
        canvas.save()
        textPaint!!.clearShadowLayer()
        textPaint!!.shader = null
        canvas.translate((paddingStart + half_circle).toFloat(), XOffset + paddingTop)
        for (i in 0..6) {
            drawColoredText(
                canvas,
                mStaticLayout!!.getPaint(),
                ContextCompat.getColor(getContext(), modernBrushColors[i])
            )
            canvas.translate(0.0f, -YOffset)
        }
        drawFill(canvas, textPaint)
        canvas.restore()
    }

    /**
     * Draws the text in the first border color 3 dp down, then in the first text color 2.5 dp
     * higher. That top copy is then outlined with a 1 dp stroke through drawStroke, in the border
     * color or gradient.
     */
    @Throws(Exception::class)
    fun drawShadowStyle2(canvas: Canvas) {
        val YOffset: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 3.0f,
            getResources().getDisplayMetrics()
        )
        val Stroke: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1.0f,
            getResources().getDisplayMetrics()
        )
        canvas.save()
        textPaint!!.shader = null
        canvas.translate((paddingStart + half_circle).toFloat(), YOffset + paddingTop)

        drawColoredText(
            canvas, mStaticLayout!!.getPaint(),
            getTextStyle()!!.borderColor.colors[0]
        )
        canvas.translate(
            0.0f,
            -TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2.5f,
                getResources().getDisplayMetrics()
            )
        )
        drawColoredText(
            canvas,
            mStaticLayout!!.getPaint(),
            getTextStyle()!!.textColor.colors[0]
        )

        mStaticLayout!!.getPaint().setStrokeWidth(Stroke)
        drawStroke(canvas, mStaticLayout!!.getPaint())
        canvas.restore()
    }

    /**
     * Draws a glow: a FILL pass in the first border color with a 4 dp blurred shadow of the same
     * color, then the normal fill on top at the same origin.
     */
    @Throws(Exception::class)
    fun drawShadowStyle3(canvas: Canvas) {
        val XOffset: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4.0f,
            getResources().getDisplayMetrics()
        )
        val YOffset: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4.0f,
            getResources().getDisplayMetrics()
        )

        canvas.save()
        textPaint!!.clearShadowLayer()
        textPaint!!.shader = null
        textPaint!!.maskFilter = null
        textPaint!!.style = Paint.Style.FILL
        textPaint!!.setShadowLayer(YOffset, 0f, 0f, getTextStyle()!!.borderColor.colors[0])
        textPaint!!.color = getTextStyle()!!.borderColor.colors[0]

        drawLayout(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate((paddingStart + half_circle).toFloat(), paddingTop.toFloat())
        drawFill(canvas, textPaint)
        canvas.restore()
    }

    /**
     * Outlines the layout in the first border color, or in the border gradient for a multi-color
     * border. The stroke width stays as the caller set it, and the canvas must already be moved to
     * the text origin.
     */
    @Throws(Exception::class)
    fun drawStroke(canvas: Canvas, paint: TextPaint?) {
        paint!!.clearShadowLayer()
        paint.maskFilter = null
        paint.style = Paint.Style.STROKE
        paint.color = getTextStyle()!!.borderColor.colors[0]
        paint.shader = borderFormatShader
        mStaticLayout!!.draw(canvas)
    }

    /**
     * Fills with the first text color, or the text gradient for a multi-color fill. Alpha is
     * applied after the color because setting a color also replaces the paint's alpha.
     */
    @Throws(Exception::class)
    fun drawFill(canvas: Canvas, paint: TextPaint?) {
        paint!!.clearShadowLayer()
        paint.style = Paint.Style.FILL
        paint.color = getTextStyle()!!.textColor.colors[0]
        paint.shader = formatShader
        paint.alpha = getTextStyle()!!.textColor.alpha
        mStaticLayout!!.draw(canvas)
    }

    /**
     * A solid fill in the given color with the text alpha. The shader is cleared so a leftover
     * gradient cannot hide the color.
     */
    @Throws(Exception::class)
    fun drawColoredText(canvas: Canvas, paint: TextPaint, color: Int) {
        paint.clearShadowLayer()
        paint.style = Paint.Style.FILL
        paint.color = color
        paint.shader = null
        paint.alpha = getTextStyle()!!.textColor.alpha
        mStaticLayout!!.draw(canvas)
    }

    /**
     * Draws the layout with whatever state the paint already has, at the same text origin as the
     * fill passes. The shadow passes rely on this.
     */
    fun drawLayout(canvas: Canvas) {
        canvas.save()
        canvas.translate((paddingLeft + half_circle).toFloat(), paddingTop.toFloat())
        mStaticLayout!!.draw(canvas)
        canvas.restore()
    }

    /**
     * Draws a triangle under the label with its tip at the view bottom, centred on the rect. Its
     * base width equals the view height minus the rect height. When the label alpha is not 255,
     * both base corners move down by the paint's stroke width. For a view 220 px high and a rect
     * 180 px high, the base runs 20 px either side of the centre.
     */
    fun drawArrow(canvas: Canvas, paint: Paint, rect: RectF) {
        val heightOfTriangle: Int = viewHeight - rect.height().toInt()
        val path: Path = Path()
        path.moveTo(
            rect.centerX() - (heightOfTriangle / 2).toFloat(),
            rect.bottom + (
                    if (getTextStyle()!!.labelColor.alpha == 255) 0.0f else paint.strokeWidth)
        )
        path.lineTo(
            rect.centerX(),
            viewHeight.toFloat()
        )
        path.lineTo(
            rect.centerX() + (heightOfTriangle / 2).toFloat(),
            rect.bottom + (
                    if (getTextStyle()!!.labelColor.alpha
                        != 255
                    ) paint.strokeWidth else 0.0f)
        )
        path.close()
        canvas.drawPath(path, paint)
    }

    /**
     * Caches the new size for the drawing code, since onDraw and drawArrow read these fields
     * instead of calling getWidth or getHeight.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        try {
            viewWidth = getWidth()
            viewHeight = getHeight()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
