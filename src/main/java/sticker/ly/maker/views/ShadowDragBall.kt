/*
 * A bordered drag pad: the user moves an icon thumb inside it, and the view reports the thumb's
 * offset from its centre to an optional listener. onSizeChanged sets the centre and puts the thumb
 * there. onTouchEvent moves the thumb on press and drag and calls onShadowOffset with the new
 * offset. onDraw paints a stroked border and the icon around the thumb. These methods share the
 * centre, thumb and offset fields, and a press must come before any drag because the velocity
 * tracker is created on press.
 */
package sticker.ly.maker.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View

import androidx.core.content.ContextCompat

import listeners.ShadowAngleListener

import kotlin.math.atan2

import sticker.ly.R

class ShadowDragBall(context: Context?, attrs: AttributeSet?) : View(context, attrs),
    GestureDetector.OnGestureListener {
    /**
     * Width and height are still 0 while the view is being built, so the centre starts at 0 and
     * gets its real value in onSizeChanged.
     */
    private var centerX: Float = (width / 2).toFloat()
    private var centerY: Float = (height / 2).toFloat()
    /**
     * The thumb position minus the centre, in view pixels: positive x is right and positive y is
     * down.
     */
    private var offsetX: Float = 0f
    private var offsetY: Float = 0f
    var shadowAngleListener: ShadowAngleListener? = null
    var thumbX: Float = centerX
    var thumbY: Float = centerY
    /**
     * Default border color; it is also the fallback when the styled attribute is not set.
     */
    private var color: Int = -0x10000
    /**
     * Created on the first press and cleared on later ones; a drag reads it with !!, so a move
     * that arrives before any press throws.
     */
    var mVelocityTracker: VelocityTracker? = null
    private val paint = Paint()
    /**
     * Drawn at the thumb; when it is null, drags skip the edge checks.
     */
    private val icon: Bitmap?

    init {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f,
            resources.displayMetrics
        )
        Paint().apply {
            isAntiAlias = true
            color = this@ShadowDragBall.color
        }
        paint.run {
            style = Paint.Style.STROKE
            color = this@ShadowDragBall.color
            strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3f,
                resources.displayMetrics
            )
        }
        GestureDetector(this.context, this, null)
        icon = getBitmap(this.context, R.drawable.drag_variant)
        // Reads the first attribute of the ColorPreview styleable as the border color, then
        // recycles the array; a null context throws here.
        context!!.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ColorPreview, 0, 0
        ).apply {
            color = getColor(0, -0x10000)
            recycle()
        }
    }

    /**
     * Draws the drawable at its intrinsic size into a new ARGB_8888 bitmap; the !! throws if the
     * resource cannot be loaded, and a drawable with no intrinsic size reports -1, which
     * createBitmap rejects.
     */
    private fun getBitmap(context: Context, drawableRes: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableRes)!!
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onDraw(canvas: Canvas) {
        // The color is set again on every draw, so a change to the field shows on the next
        // invalidate.
        paint.run {
            color = this@ShadowDragBall.color
        }
        canvas.drawRect(
            1f, 1f,
            (measuredWidth - 1).toFloat(), (measuredHeight - 1).toFloat(), paint
        )

        icon?.let {
            canvas.drawBitmap(
                it,
                thumbX - it.width / 2,
                thumbY - it.width / 2,
                null
            )
        }
        super.onDraw(canvas)
    }

    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        val dx: Double = (e2.x - e1.x).toDouble()
        val dy: Double = (e1.y - e2.y).toDouble()
        atan2(dy, dx)
        return false
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onScroll(
        e1: MotionEvent,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Example: a 200 by 100 view gets centre (100, 50) and the thumb jumps there, but the stored
     * offset is not reset or reported until the next touch.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = (w / 2).toFloat()
        centerY = (h / 2).toFloat()
        setThumbPosition(centerX, centerY)
    }

    /**
     * Always returns true, so the view keeps getting the rest of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain()
                } else {
                    mVelocityTracker?.clear()
                }
                mVelocityTracker?.addMovement(event)
                // A press places the thumb at the finger with no edge check, so it can land closer
                // to the border than a drag allows.
                setThumbPosition(event.x, event.y)
                offsetX = thumbX - centerX
                offsetY = thumbY - centerY

                // The view redraws whether or not a listener is set.
                shadowAngleListener?.let {
                    it.onShadowOffset(offsetX, offsetY)
                    invalidate()
                } ?: invalidate()
            }

            MotionEvent.ACTION_MOVE -> {

                mVelocityTracker!!.addMovement(event)

                // Keeps scrolling parents from taking over the drag.
                parent.requestDisallowInterceptTouchEvent(true)

                val curThumbX = thumbX

                val curThumbY = thumbY


                setThumbPosition(event.x, event.y)
                // Each check keeps the thumb at least half the icon size from every edge; a move
                // that breaks one restores the previous thumb and returns without telling the
                // listener. Example: a 48 px icon in a 200 px wide view allows thumbX from 24 to
                // 176, so a move to x = 180 is dropped.
                if (this.icon != null) {

                    if (thumbX < icon.width / 2) {
                        thumbX = curThumbX
                        thumbY = curThumbY
                        invalidate()
                        return true
                    }

                    if (thumbX > width - icon.width / 2) {
                        thumbX = curThumbX
                        thumbY = curThumbY
                        invalidate()
                        return true
                    }

                    if (thumbY < icon.height / 2) {
                        thumbX = curThumbX
                        thumbY = curThumbY
                        invalidate()
                        return true
                    }

                    if (thumbY > height - icon.height / 2) {
                        thumbX = curThumbX
                        thumbY = curThumbY
                        invalidate()
                        return true
                    }
                }

                // Example: with centre (100, 50) and thumb (130, 20), the listener gets (30, -30).
                offsetX = thumbX - centerX

                offsetY = thumbY - centerY

                shadowAngleListener?.let {

                    it.onShadowOffset(offsetX, offsetY)
                    invalidate()
                } ?: invalidate()
            }

            // A release only redraws; the thumb stays where it was left and no offset is sent.
            MotionEvent.ACTION_UP -> {
                invalidate()
            }
        }
        return true
    }

    private fun setThumbPosition(x: Float, y: Float) {
        thumbX = x
        thumbY = y
    }
}
