/*
 * A touch drawing layer that records a freehand outline over an image and shows a magnifying loupe
 * while a finger is down. onTouchEvent builds each stroke twice, in drawPath and vDrawPath,
 * smoothing moves with quadratic curves. On lift it pushes the stroke onto undoStack along with a
 * closed copy of the strokes, then asks a CropFragment's crop view for an async crop. onDraw
 * paints the stacked paths through drawPaths and, while touching with orgBitmap set, calls
 * drawLoupe to magnify orgBitmap around the finger. setOriginalBitmap must be called before the
 * loupe can appear, and setCroppingColor recolours both paints through initPaints.
 */
package sticker.ly.maker.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.os.Vibrator
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.res.ResourcesCompat
import app.editor2.DrawElement
import app.editor2.PaintedPath
import android.os.VibrationEffect
import listeners.ManualCropListener
import sticker.ly.R
import sticker.ly.frg.CropFragment
import sticker.ly.maker.photoeditor.CustomPath
import java.util.Stack
import kotlin.math.abs

@SuppressLint("NewApi")
class DrawPaintViewLayer(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    /**
     * Colour given to both paints by initPaints; taken from R.color.iconColor at construction and
     * replaced by setCroppingColor.
     */
    var drawColor = 0
    /**
     * Path for the whole current gesture; reset on each ACTION_DOWN and drawn inside the loupe by
     * drawLoupe.
     */
    var drawPath: CustomPath = CustomPath()
    /**
     * Path of the stroke in progress that drawPaths renders; on ACTION_UP this instance is pushed
     * into undoStack and replaced by a new one.
     */
    var vDrawPath: CustomPath = CustomPath()
    lateinit var manualCropListener: ManualCropListener
    /**
     * While false, onTouchEvent returns false before drawing anything, so the view does not
     * consume the gesture.
     */
    var touchEnabled = false
    private var eventX = 0f
    private var eventY = 0f
    /**
     * Previous touch point; each move curves through it as control point and ends at the midpoint
     * between it and the new point.
     */
    private var prevX = 0f
    private var prevY = 0f
    /**
     * Set to the stroke's final point on ACTION_UP, but ACTION_DOWN zeroes them before testing
     * them, so every new stroke starts with moveTo.
     */
    var lastX = 0f
    var lastY = 0f
    /**
     * Start point of the gesture, recorded on ACTION_DOWN and zeroed by clearDrawing.
     */
    var firstX = 0f
    var firstY = 0f
    /**
     * Latest raw touch point, copied into lastX/lastY when the finger lifts.
     */
    private var currentX = 0f
    private var currentY = 0f

    var ctr = 0
    /**
     * Square scratch bitmap the loupe is built in; drawLoupe creates it on first use and reuses it
     * afterwards.
     */
    lateinit var vBitmap: Bitmap
    /**
     * Image the loupe magnifies; setOriginalBitmap recycles the previous one when it is replaced.
     */
    lateinit var orgBitmap: Bitmap

    /**
     * Used as the side length of vBitmap; the circle drawn in it has radius loupeRadius / 4.
     */
    private var loupeRadius = 0

    /**
     * True between ACTION_DOWN and ACTION_UP; onDraw draws the loupe only while it is set.
     */
    private var touching = false
    /**
     * Last touch position in whole pixels, which drawLoupe uses to centre the magnified region.
     */
    private var touchX = 0
    private var touchY = 0

    private val matrix = Matrix()

    /**
     * drawLoupe shifts the image by the finger offset times loupeZoom - 1, which is 1 here.
     */
    private val loupeZoom = 2

    private lateinit var extraBitmap: Bitmap

    private var loupePaint: Paint? = null

    /**
     * Finished strokes live here. drawPaths paints every PaintedPath in it with overlayPaint, then
     * the stroke still being drawn (vDrawPath).
     */
    private val undoStack = Stack<DrawElement>()
    private val redoStack = Stack<DrawElement>()

    /**
     * Paint stored with each PaintedPath pushed on undoStack; drawPaths itself ignores it and uses
     * overlayPaint.
     */
    private val pathPaint: Paint
    /**
     * Dashed stroke paint used for every on-screen path and for the path drawn inside the loupe.
     */
    private val overlayPaint: Paint

    init {
        val displayMetrics = resources.displayMetrics
        // Scales with screen density, e.g. 480 dpi gives 48 px; initPaints later replaces this
        // width with 2dp.
        val maskStrokeWidthDp = displayMetrics.densityDpi / 10f
        val pathStrokeWidthDp = 2f
        val lineSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            pathStrokeWidthDp,
            displayMetrics
        )
        val maskStrokeWidth = maskStrokeWidthDp.toInt()
        loupeRadius = 300

        // Dash and gap lengths follow densityDpi: at 480 dpi they are a 12 px dash and a 16 px
        // gap.
        val dashedEffect = DashPathEffect(
            floatArrayOf(
                displayMetrics.densityDpi / 40f,
                displayMetrics.densityDpi / 30f
            ), 0f
        )

        ViewConfiguration.get(context).scaledTouchSlop

        // The ResourcesCompat lookup is used from API 23; older builds use Resources.getColor.
        drawColor =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ResourcesCompat.getColor(
                resources,
                R.color.iconColor,
                null
            ) else resources.getColor(R.color.iconColor)

        pathPaint = Paint().apply {
            color = Color.DKGRAY
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = lineSize
        }
        overlayPaint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = maskStrokeWidth.toFloat()
            pathEffect = dashedEffect
        }

        TextPaint().textSize = 46f
        // Runs after both paints exist and drawColor is set, overriding the white and dark grey
        // colours and the widths given above.
        initPaints()

        // Initial loupe size of 56dp; drawLoupe raises it to 100dp when it first allocates
        // vBitmap.
        loupeRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            56f,
            resources.displayMetrics
        ).toInt()
    }

    /**
     * Draws every PaintedPath on undoStack, including the closed copy added on each ACTION_UP,
     * then the live stroke, all with overlayPaint regardless of each element's own paint.
     */
    fun drawPaths(canvas: Canvas) {
        val paint = overlayPaint
        for (element in undoStack) {
            if (element is PaintedPath) {
                canvas.drawPath(element.path, paint)
            }
        }
        canvas.drawPath(vDrawPath, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val x = event.x
        val y = event.y
        // Stored before the enabled check; drawLoupe reads touchX/touchY to place the magnified
        // region.
        touchX = event.x.toInt()
        touchY = event.y.toInt()
        eventX = event.x
        eventY = event.y
        if (!touchEnabled) return false
        // Keeps ancestors such as scroll containers from taking over the gesture while the outline
        // is drawn.
        parent.requestDisallowInterceptTouchEvent(true)

        // A second finger restarts both paths at the current point and allocates a new view-sized
        // extraBitmap, recycling the old one, then returns before the action switch.
        if (event.pointerCount > 1){
            drawPath.reset()
            vDrawPath.reset()
            drawPath.moveTo(x, y)
            vDrawPath.moveTo(x, y)
            prevX = eventX
            prevY = eventY

            if (this::extraBitmap.isInitialized) extraBitmap.recycle()
            extraBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Canvas(extraBitmap)
            touchEnabled = true
            invalidate()
            return true
        }
        when (action) {

            // Clearing undoStack makes each new gesture discard earlier strokes, so at most one
            // outline is kept.
            MotionEvent.ACTION_DOWN -> {
                touching = true
                drawPath.reset()
                undoStack.clear()
                vDrawPath.reset()
                lastX = 0f
                lastY = 0f
                if (undoStack.isEmpty()) {
                    firstX = x
                    firstY =y
                }
                if(lastX==0f && lastY==0f) {
                    drawPath.moveTo(x, y)
                    vDrawPath.moveTo(x, y)
                } else {
                    vDrawPath.moveTo(lastX, lastY)
                    vDrawPath.lineTo(x, y)
                    drawPath.lineTo(x, y)
                }
                prevX = eventX
                prevY = eventY
                currentX=x
                currentY=y
            }


            // Example: with prev (100,100) and new (120,140), a quadratic segment is added with
            // control (100,100), ending at (110,120).
            MotionEvent.ACTION_MOVE -> {
                touching = true
                val dx = abs(eventX - prevX)
                val dy = abs(eventY - prevY)
                    // A negative coordinate means the finger is past the left or top edge; each
                    // such move event vibrates for 200 ms.
                    if (x < 0.0f) {
                        vibrate()
                    }
                    if (y < 0.0f) {
                        vibrate()
                    }
                    drawPath.quadTo(
                        prevX,
                        prevY,
                        (eventX + prevX) / 2,
                        (eventY + prevY) / 2
                    )
                    vDrawPath.quadTo(
                        prevX,
                        prevY,
                        (eventX + prevX) / 2,
                        (eventY + prevY) / 2
                    )
                    currentX=x
                    currentY=y

                    prevX = eventX
                    prevY = eventY
            }
            // The stroke is pushed, then a closed union of undoStack's paths is pushed too, so
            // drawPaths shows the outline joined back to its start.
            MotionEvent.ACTION_UP -> {
                touching = false
                PointF(lastX, lastY)
                undoStack.push(PaintedPath(vDrawPath, pathPaint))
                lastX=currentX
                lastY=currentY
                // A new path is assigned so later touches do not change the instance just pushed.
                vDrawPath = CustomPath()

                // Merge all strokes into one closed outline
                val closedPath = Path()
                for (element in undoStack) {
                    if (element is PaintedPath) {
                        closedPath.addPath(element.path)
                    }
                }
                closedPath.close()
                PointF(0f, 0f)
                undoStack.push(PaintedPath(closedPath, pathPaint))
                drawPath.close()
                vDrawPath.close()
                invalidate()

                // A crop is requested on every finger lift, but only once a listener has been
                // assigned.
                if (this::manualCropListener.isInitialized) {
                    // This requires the listener's fragment to be a CropFragment with binding set.
                    // Otherwise the cast or !! throws.
                    val fragment = manualCropListener.fragment as CropFragment
                    fragment.binding!!.cropImageView.getCroppedImageAsync()
                }
            }
        }
        // Redraws after each handled event so the path and loupe follow the finger; returning true
        // keeps the gesture coming to this view.
        invalidate()
        return true
    }

    /**
     * Empties both stacks, zeroes the stroke coordinates and replaces both paths; touchEnabled and
     * the bitmaps are left as they are.
     */
    fun clearDrawing() {
        firstY=0f
        firstX=0f
        lastX=0f
        lastY=0f
        undoStack.clear()
        redoStack.clear()
        drawPath = CustomPath()
        vDrawPath = CustomPath()
        prevX=0f
        prevY=0f
        invalidate()
    }

    /**
     * Builds the magnifier in vBitmap: a filled disc serves as mask, orgBitmap and drawPath are
     * drawn into it with SRC_IN, two white rings are added, and the result is drawn at twice its
     * size near the canvas's top-left corner.
     */
    fun drawLoupe(canvas: Canvas) {
        try {
            // Allocates once; on OutOfMemoryError it requests a collection and skips the loupe for
            // this frame.
            if (!this::vBitmap.isInitialized) {
                loupeRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 100f, resources.displayMetrics
                ).toInt()
                vBitmap = Bitmap.createBitmap(loupeRadius, loupeRadius, Bitmap.Config.ARGB_8888)
            }
        } catch (e: OutOfMemoryError) {
            System.gc()
            return
        }
        val loupeCanvas = Canvas(vBitmap)
        val matrix = this.matrix
        matrix.reset()
        // Starts from the view's own transform matrix so the magnified image lines up with the
        // view when the view is scaled or moved.
        matrix.postConcat(getMatrix())

        val xFinger = touchX
        val yFinger = touchY

        // Example: with loupeRadius 300 and the finger at (500,800), the offset is (350,650); the
        // image then moves by (-350,-650), putting the finger at the bitmap centre (150,150).
        val circleRepeatOffset = loupeRadius / 2
        val loupeXFinger = xFinger - circleRepeatOffset
        val loupeYFinger = yFinger - circleRepeatOffset

        matrix.postTranslate(
            -loupeXFinger.toFloat() * (loupeZoom - 1),
            -loupeYFinger.toFloat() * (loupeZoom - 1)
        )


        val paint = Paint()
        paint.isAntiAlias = true
        loupeCanvas.drawCircle(
            loupeRadius / 2f, loupeRadius / 2f,
            loupeRadius / 4f, paint
        )
        // SRC_IN keeps source pixels only where the disc already has alpha, which clips orgBitmap
        // to the circle.
        paint.xfermode = porterDuffXferModeSRC_IN
        loupeCanvas.drawBitmap(orgBitmap, matrix, paint)

        val path = Path()

        // The same offset is applied to the path so the outline stays aligned with the magnified
        // image.
        path.addPath(
            drawPath,
            -loupeXFinger.toFloat() * (loupeZoom - 1),
            -loupeYFinger.toFloat() * (loupeZoom - 1)
        )

        // The shared paints use SRC_IN only for this draw and are cleared right after, so
        // drawPaths is unaffected.
        pathPaint.xfermode = porterDuffXferModeSRC_IN
        overlayPaint.xfermode = porterDuffXferModeSRC_IN

        loupeCanvas.drawPath(path, overlayPaint)

        pathPaint.xfermode = null
        overlayPaint.xfermode = null
        val borderPaint = Paint()
        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = Color.WHITE
        borderPaint.strokeWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)


        val circleStrokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics
        )
        loupeCanvas.drawCircle(
            loupeRadius / 2f,
            loupeRadius / 2f,
            loupeRadius / 4f,
            loupePaint!!
        )
        loupeCanvas.drawCircle(
            loupeRadius / 2f, loupeRadius / 2f,
            circleStrokeWidth, borderPaint
        )
        val canvasMidX = width / 2
        var loupeXPosition: Int

        if (touchX in 0..canvasMidX) {
            loupeXPosition = loupeRadius / 2
        } else if (touchX in canvasMidX..width) {
            loupeXPosition = loupeRadius / 3
        }

        val deltaY = 100

        val loupeYPosition: Int
        if (touchY in 0..(loupeRadius / 3 + deltaY)) {
            loupeYPosition = height - loupeRadius / 2
        } else loupeYPosition = loupeRadius / 2

        // The computed positions are not used; the loupe is drawn at the top-left corner
        try {
            // Doubling the bitmap turns the disc's radius loupeRadius/4 into loupeRadius/2, and
            // the -loupeRadius/2 offset puts its centre at (loupeRadius/2, loupeRadius/2) on the
            // view.
            val sfBitmap =
                Bitmap.createScaledBitmap(vBitmap, loupeRadius * 2, loupeRadius * 2, true)
            canvas.drawBitmap(
                sfBitmap,
                0f - loupeRadius / 2,
                0f - loupeRadius / 2,
                null
            )
            // A new scaled copy is built each frame, so each one is recycled as soon as it has
            // been drawn.
            sfBitmap.recycle()
        } catch (oom: OutOfMemoryError) {
            System.gc()
        }
    }

    fun setTouchListener(p: OnTouchListener) {
        // The listener is not kept
    }

    /**
     * Shows or hides the loupe apart from touch events; without invalidate it takes effect on the
     * next draw.
     */
    fun setTouching(touching: Boolean) {
        this.touching = touching
    }

    /**
     * Recreates loupePaint as a 2dp white SRC_IN stroke and gives both paints drawColor, setting
     * overlayPaint to 2dp and pathPaint to 4dp while keeping overlayPaint's dash effect.
     */
    fun initPaints() {
        loupePaint = Paint()
        loupePaint!!.strokeWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
        loupePaint!!.style = Paint.Style.STROKE
        loupePaint!!.xfermode = porterDuffXferModeSRC_IN
        loupePaint!!.color = Color.WHITE

        overlayPaint.color = drawColor
        pathPaint.color = drawColor
        overlayPaint.strokeWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
        pathPaint.strokeWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
    }


    /**
     * Each read creates a new Xfermode object.
     */
    private val porterDuffXferModeSRC_IN: PorterDuffXfermode
        get() =  PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    /**
     * Vibrates for 200 ms, with VibrationEffect on API 26 and up and the duration overload below
     * that.
     */
    fun vibrate() {
        val v = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
            }
            else -> {
                v.vibrate(200)
            }
        }
    }

    /**
     * Exceptions and OutOfMemoryError from drawing are logged and swallowed, so a failed frame
     * does not crash the view.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            drawPaths(canvas)
            if (this::orgBitmap.isInitialized && touching && !orgBitmap.isRecycled) {
                drawLoupe(canvas)
            }
            super.onDraw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (oom: OutOfMemoryError) {
            System.gc()
            oom.printStackTrace()
        }
    }


    /**
     * Changes the colour for later drawing and the loupe; it does not invalidate the view.
     */
    fun setCroppingColor(croppingColor: Int) {
        drawColor = croppingColor
        initPaints()
    }

    /**
     * Recycles the bitmap it replaces, so a caller must not keep using the old one.
     */
    fun setOriginalBitmap(b: Bitmap) {
        if (this::orgBitmap.isInitialized)
            orgBitmap.recycle()
        orgBitmap = b
    }

}
