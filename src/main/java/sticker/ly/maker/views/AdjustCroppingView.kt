package sticker.ly.maker.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import app.editor2.DrawElement
import app.editor2.PaintedPath
import sticker.ly.R
import sticker.ly.maker.models.AdjustLinePath
import sticker.ly.maker.photoeditor.CustomPath
import java.security.SecureRandom
import java.util.ArrayList
import java.util.HashMap
import java.util.Stack
import kotlin.math.abs

class AdjustCroppingView(context: Context, attrs: AttributeSet) :
    View(context, attrs) {
    val drawingPaint: Paint = Paint()
    private lateinit var undoStack: Stack<DrawElement>
    private lateinit var redoStack: Stack<DrawElement>
    private lateinit var historyStack: Stack<DrawElement>
    private var fillPaint: Paint = Paint()
    private var circlePaint: Paint = Paint()

    /**
     * The getter returns pixels while the field holds dp. For example, 25 dp at density 2 reads
     * back as 50 px, which is the value initBrush and trimBitmap use.
     */
    var brushSize: Float = 25.0f
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            field,
            getResources().getDisplayMetrics()
        )
        set(newSize) {
            field = newSize;
            drawingPaint.setStrokeWidth(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    newSize,
                    getResources().getDisplayMetrics()
                )
            )
        }
    lateinit var orgBitmap: Bitmap
    lateinit var vBitmap: Bitmap
    var bSize = 0
    var firstY = 0f
    var firstX = 0f
    var rot = 0f
    var font_size = 0f
    private var magnifierSize = 0
    private var intTouchX = 0
    private var intTouchY = 0
    lateinit var maskRect: RectF
    var touching = true
    private var currentPath: CustomPath = CustomPath()
    private var pointList: ArrayList<Any> = ArrayList()
    lateinit var vMask: Bitmap
    lateinit var vInitPath: CustomPath
    private var prevX: Float = 0f
    private var prevY: Float = 0f
    private var touchX = 0f
    private var touchY = 0f
    private var prevTouchX = 0f
    private var prevTouchY = 0f
    var mVelocityTracker: VelocityTracker? = null
    var lastX = 0f
    var lastY: Float = 0f


    private var brushDrawMode = false

    var bitmapHashMap: MutableMap<String, Bitmap> = HashMap()
    var mScale = 1.0f


    val min = 1
    var max = 350
    var drawType = DrawType.LINE
    private val tempMatrix: Matrix = Matrix()
    private val zoomFactor = 2

    var drawPath: CustomPath = CustomPath()
    private var dashEffect: DashPathEffect? = null
    private var strokeWidthPx = 0
    private var drawColor: Int = 0
    val red: Float


    init {
        drawingPaint.color = Color.RED
        initBrush()
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // Hidden until brush drawing mode is turned on.
        visibility = GONE

        magnifierSize = 300
        Paint().apply {
            color = Color.DKGRAY
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = strokeWidthPx.toFloat()
            pathEffect = dashEffect
        }
        undoStack = Stack<DrawElement>()
        redoStack = Stack<DrawElement>()
        historyStack = Stack<DrawElement>()
        drawPath = CustomPath()
        val densityDpi = resources.displayMetrics.densityDpi
        dashEffect = DashPathEffect(floatArrayOf(densityDpi / 70.0f, densityDpi / 20.0f), 0.0f)
        strokeWidthPx = (densityDpi / 10.0f).toInt()

        drawColor = Color.argb(180, 255, 0, 0)
        circlePaint = Paint()
        circlePaint.strokeWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
        circlePaint.style = Paint.Style.STROKE
        circlePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        circlePaint.color = Color.WHITE


        magnifierSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, resources.displayMetrics)
                .toInt()

        // 2 dp converted to pixels.
        red = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            getResources().getDisplayMetrics()
        )

    }

    /**
     * Masks the image by the strokes: the mask and every stored stroke are drawn opaque black,
     * then the image is drawn with SRC_IN so only pixels under them survive. The passed bitmap is
     * recycled here, so callers must not use it afterwards.
     */
    fun trimBitmap(orgBitmap: Bitmap): Bitmap {
        val mPath = Path()
        val mPaint = Paint()
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = brushSize
        mPaint.isAntiAlias = true
        val bitmap =
            Bitmap.createBitmap(orgBitmap.width, orgBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (::vMask.isInitialized) drawMask(canvas)
        for (element in undoStack) {
            if (element is PaintedPath) {
                mPath.addPath(element.path)
                element.paint.color = Color.BLACK
                element.paint.colorFilter = null
                canvas.drawPath(element.path, element.paint)
            } else if (element is AdjustLinePath) {
                mPath.addPath(element.drawPath)
                element.drawPaint.color = Color.BLACK
                element.drawPaint.colorFilter = null
                canvas.drawPath(element.drawPath, element.drawPaint)
            }
        }

        // SRC_IN keeps the destination's coverage and takes the image's colours, so areas outside
        // the strokes stay transparent.
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(orgBitmap, 0f, 0f, mPaint)
        orgBitmap.recycle()

        var leftXBound = 0
        var rightXBound = bitmap.width
        var topYBound = 0
        var bottomYBound = bitmap.height
        val width = bitmap.width
        val height = bitmap.height

        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

        // Find the bounds of the non-transparent content
        loop@ for (x in 0 until bitmap.width) {
            for (y in 0 until bitmap.height) {
                if (pixels[x + y * bitmap.width] != Color.TRANSPARENT) {
                    leftXBound = x
                    break@loop
                }
            }
        }

        // Later scans start from leftXBound or topYBound, since nothing opaque lies before them.
        loop@ for (topY in 0 until bitmap.height) {
            for (x in leftXBound until bitmap.width) {
                if (pixels[x + topY * bitmap.width] != Color.TRANSPARENT) {
                    topYBound = topY
                    break@loop
                }
            }
        }

        loop@ for (rightX in (0 until bitmap.width).reversed()) {
            for (y in topYBound until bitmap.height) {
                if (pixels[rightX + y * bitmap.width] != Color.TRANSPARENT) {
                    rightXBound = rightX
                    break@loop
                }
            }
        }

        loop@ for (bottomY in (0 until bitmap.height).reversed()) {
            for (x in leftXBound until bitmap.width) {
                if (pixels[x + bottomY * bitmap.width] != Color.TRANSPARENT) {
                    bottomYBound = bottomY
                    break@loop
                }
            }
        }
        val si: Bitmap = Bitmap.createBitmap(
            bitmap,
            leftXBound,
            topYBound,
            rightXBound - leftXBound,
            bottomYBound - topYBound
        )
        try {
            bitmap.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return si

    }

    fun drawStrokes(canvas: Canvas) {
        for (element in undoStack) {
            if (element is PaintedPath) {
                canvas.drawPath(element.path, element.paint)
            } else if (element is AdjustLinePath) {
                canvas.drawPath(element.drawPath, element.drawPaint)
            }
        }
        canvas.drawPath(currentPath, drawingPaint)
        // FILL is switched back to STROKE so the next stroke is outlined.
        if (drawingPaint.style == Paint.Style.FILL) drawingPaint.style = Paint.Style.STROKE

    }

    /**
     * position type
     * 0: left top
     * 1: right top
     */
    fun drawMagnifier(position: Int, canvas: Canvas) {
        try {
            // vBitmap is built once. This also overwrites magnifierSize with 100 dp, so every
            // later size uses that value. At density 2, bSize is 200 + 8 = 208 px.
            if (!::vBitmap.isInitialized) {
                magnifierSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    100f,
                    resources.displayMetrics
                ).toInt()
                val larg = 1f
                bSize = (magnifierSize * larg).toInt()
                bSize = Math.round(
                    bSize + TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        resources.displayMetrics
                    )
                )
                vBitmap = Bitmap.createBitmap(bSize, bSize, Bitmap.Config.ARGB_8888)
            }

        } catch (e: OutOfMemoryError) {
            System.gc()
            return
        }

        // Create a bitmap to hold the original first then scaled drawing
        val bx = Bitmap.createBitmap(bSize, bSize, Bitmap.Config.ARGB_8888)
        val bz = Bitmap.createBitmap(bSize, bSize, Bitmap.Config.ARGB_8888)
        // Make a canvas to draw onto the bitmap
        val canvasx = Canvas(bx)
        val canvasz = Canvas(bz)

        // Render view into small bitmap by shifting
        // the canvas so the view is translated rendered.
        val d = Canvas(vBitmap)


        // Matrix for scaling
        val matrix = tempMatrix
        matrix.reset()

        matrix.postConcat(getMatrix())

        // Circle centre in vBitmap. At density 2, magnifierSize is 200 px, so the centre is 200 /
        // 1.5 + 4 = 137.3 px and the radius is 68.7 px.
        val magnifierScaledTouchX = (magnifierSize / 1.5f + (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            getResources().getDisplayMetrics()
        )))
        val magnifierScaledTouchY = (magnifierSize / 1.5f + (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            getResources().getDisplayMetrics()
        )))

        val magnifierScaledTouchR = magnifierScaledTouchX / 2
        val sx =
            (intTouchX.toFloat() - magnifierScaledTouchX)
        val sy =
            (intTouchY.toFloat() - magnifierScaledTouchY)

        // With zoomFactor 2 this shifts by -sx, which puts the touch point on the circle centre:
        // touchX - (touchX - centre) = centre.
        matrix.postTranslate(-sx * (zoomFactor - 1), -sy * (zoomFactor - 1))
        val paint = Paint()
        paint.isAntiAlias = true
        for (element in undoStack) {
            if (element is PaintedPath) {
                val path = Path()
                path.addPath(element.path, matrix)
                canvasx.drawPath(path, Paint().apply { set(element.paint) })
            } else if (element is AdjustLinePath) {
                val path = Path()
                path.addPath(element.drawPath, matrix)
                Paint(element.drawPaint).apply {
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                }
                canvasx.drawPath(path, element.drawPaint)
            }
        }
        val path = Path()
        path.addPath(currentPath, matrix)
        Paint(drawingPaint).xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvasx.drawPath(path, drawingPaint)
        if (drawingPaint.style == Paint.Style.FILL) drawingPaint.style = Paint.Style.STROKE


        if (::orgBitmap.isInitialized) {
            canvasz.drawBitmap(orgBitmap, matrix, paint)
        }

        canvasz.drawBitmap(bx, 0f, 0f, paint)

        // Draw the outer circle
        d.drawCircle(magnifierScaledTouchX, magnifierScaledTouchY, magnifierScaledTouchR, paint)
        // Magnifier cross bitmap into a circle clip
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // Draw the magnified scaled region into the circle
        d.drawBitmap(bz, 0f, 0f, paint)

        bx.recycle()
        bz.recycle()
        // Draw the outer border
        circlePaint.strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            getResources().getDisplayMetrics()
        )
        circlePaint.style = Paint.Style.STROKE
        d.drawCircle(magnifierScaledTouchX, magnifierScaledTouchY, magnifierScaledTouchR, circlePaint)

        circlePaint.strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            getResources().getDisplayMetrics()
        )

        // Draw a ring around the dot
        val outerRingRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3f,
            getResources().getDisplayMetrics()
        )
        circlePaint.style = Paint.Style.FILL
        d.drawCircle(magnifierScaledTouchX, magnifierScaledTouchY, outerRingRadius, circlePaint)

        circlePaint.style = Paint.Style.STROKE
        circlePaint.strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0.5f,
            getResources().getDisplayMetrics()
        )
        circlePaint.color = Color.BLACK
        d.drawCircle(magnifierScaledTouchX, magnifierScaledTouchY, outerRingRadius, circlePaint)
        circlePaint.color = Color.WHITE

        try {
            // Shown at 1.5 times the magnifier size, so 200 px becomes 300 px. Position 0 is
            // offset by half the size (integer division) up and to the left; other positions sit
            // against the right edge.
            val bitmap = Bitmap.createScaledBitmap(
                vBitmap,
                (magnifierSize * 1.5).toInt(),
                (magnifierSize * 1.5).toInt(),
                true
            )

            if (position == 0) {
                canvas.drawBitmap(bitmap, 0f - magnifierSize / 2, 0f - magnifierSize / 2, null)
            } else {
                canvas.drawBitmap(bitmap, (width - (bSize * 1.5)).toFloat(), 0f - magnifierSize / 2, null)
            }
            bitmap.recycle()
        } catch (e: OutOfMemoryError) {
            System.gc()
        }

    }


    override fun onDraw(canvas: Canvas) {
        try {
            if (::vMask.isInitialized) drawMask(canvas)
            drawStrokes(canvas)
            // The magnifier is drawn only while a finger is down and the source image is alive. A
            // touch in the upper part and left half gets the right-hand magnifier (position 1), so
            // the magnifier is kept away from the finger; all other cases use the left one.
            if (::orgBitmap.isInitialized && !orgBitmap.isRecycled && touching) {
                if (::vBitmap.isInitialized && intTouchY <= height / 2 - (vBitmap.height) / 2) {
                    if ((intTouchX >= 0) && (intTouchX < (width / 2)) && (intTouchX < (width - (vBitmap.width)))) {
                        drawMagnifier(1, canvas)
                    } else if ((intTouchX >= 0) && (intTouchX > (width / 2)) && ((intTouchX > (width - (vBitmap.width))))) {
                        drawMagnifier(0, canvas)
                    } else drawMagnifier(0, canvas)
                } else {
                    drawMagnifier(0, canvas)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDraw(canvas)
    }

    companion object {
        var imageSize = 90
        /**
         * Starts at 4 px and is replaced by the system scaled slop in setImageSize. It lives in
         * the companion, so all instances share it.
         */
        private var touchSlop = 4.0f
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (brushDrawMode) {
            val x = event.x
            val y = event.y

            touchX = event.x
            touchY = event.y

            intTouchX = event.x.toInt()
            intTouchY = event.y.toInt()

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touching = true
                    redoStack.clear()
                    currentPath.reset()
                    drawPath.reset()
                    pointList.clear()
                    currentPath.moveTo(x, y)
                    prevX = x
                    prevY = y
                    lastX = 0f
                    lastY = 0f
                    drawPath.moveTo(x, y)
                    prevTouchX = touchX
                    prevTouchY = touchY
                    prevX = x
                    prevY = y
                }
                MotionEvent.ACTION_UP -> {
                    touching = false
                    lastX = prevX
                    lastY = prevY
                    // Closes the smoothed curve at the last accepted point, because the quads stop
                    // at midpoints.
                    currentPath.lineTo(prevX, prevY)
                    undoStack.push(PaintedPath(currentPath, drawingPaint))
                    historyStack.push(PaintedPath(currentPath, drawingPaint))
                    // A fresh path is needed because the stored element holds this instance, and
                    // the next ACTION_DOWN resets currentPath.
                    currentPath = CustomPath()
                    pointList = ArrayList()
                }
                MotionEvent.ACTION_MOVE -> {
                    touching = true
                    // drawPath follows every move. Each segment uses the previous point as control
                    // and the midpoint as end. For example, from (0,0) to (10,0) this gives
                    // quadTo(0,0, 5,0).
                    drawPath.quadTo(
                        prevTouchX,
                        prevTouchY,
                        (touchX + prevTouchX) / 2,
                        (touchY + prevTouchY) / 2
                    )
                    prevTouchX = touchX
                    prevTouchY = touchY

                    val dx = abs(x - prevX)
                    val dy = abs(y - prevY)
                    // currentPath only advances once the finger moves at least touchSlop on either
                    // axis, which filters jitter from the stored stroke.
                    if (dx >= touchSlop || dy >= touchSlop) {
                        currentPath.quadTo(prevX, prevY, (x + prevX) / 2, (y + prevY) / 2)
                        prevX = x
                        prevY = y
                    }
                }
            }
            invalidate()
            return true
        }

        // Returning false outside brush mode lets touches reach views underneath.
        return false
    }

    fun setBrushDrawingMode(brushDrawMode: Boolean) {
        this.brushDrawMode = brushDrawMode
        if (this.brushDrawMode) {
            visibility = View.VISIBLE
            this.brushDrawMode = true
            initBrush()
        }
    }

    fun getBrushDrawingMode(): Boolean {
        return brushDrawMode
    }

    /**
     * Uniform in min..max inclusive, 1 to 350 by default.
     */
    private fun getRandom(): Float {
        return (SecureRandom()
            .nextInt(max - min + 1) + min).toFloat()
    }

    /**
     * Each access decodes the drawable again and builds a new shader.
     */
    private val shader: Shader
        get() = BitmapShader(
            BitmapFactory.decodeResource(this.getResources(), R.drawable.tex3),
            Shader.TileMode.REPEAT,
            Shader.TileMode.REPEAT
        )

    fun drawMask(canvas: Canvas) {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.alpha = 255
        // SRC_ATOP tints the mask's opaque pixels with drawColor and keeps the mask's own alpha.
        paint.colorFilter = PorterDuffColorFilter(drawColor, PorterDuff.Mode.SRC_ATOP)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)

        // Nothing is drawn until maskRect is set. The mask is rescaled to maskRect on every draw.
        if (::maskRect.isInitialized) {
            canvas.drawBitmap(
                Bitmap.createScaledBitmap(vMask, maskRect.width().toInt(), maskRect.height().toInt(), false),
                maskRect.left,
                maskRect.top,
                paint
            )
        }
    }


    fun initBrush() {
        currentPath = CustomPath()
        pointList.clear()
        drawingPaint.setAntiAlias(true)
        drawingPaint.isDither = true
        drawingPaint.style = Paint.Style.STROKE
        drawingPaint.strokeJoin = Paint.Join.ROUND
        drawingPaint.strokeCap = Paint.Cap.ROUND
        drawingPaint.strokeWidth = brushSize
        // 255 * 0.5 truncates to 127.
        drawingPaint.alpha = (255 * 0.5).toInt()

        drawingPaint.apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            // In SRC mode the filter replaces the paint colour with drawColor, so strokes show
            // drawColor whatever setBrushColor stored.
            colorFilter = PorterDuffColorFilter(
                drawColor, PorterDuff.Mode.SRC
            )
        }
        drawType =
            DrawType.LINE
        // fillPaint copies the finished stroke paint and fills instead; it is used for the initial
        // path in setInitPath.
        val mDrawPaint: Paint = Paint(drawingPaint)
        fillPaint = mDrawPaint
        mDrawPaint.strokeWidth = 0f
        fillPaint.style = Paint.Style.FILL_AND_STROKE
    }

    fun getBrushColor(): Int {
        return drawingPaint.color
    }

    fun getMDrawColor(): Int {
        return drawColor
    }

    fun setMDrawColor(mDrawColor: Int) {
        drawColor = mDrawColor
    }

    fun setDrawColor(i: Int) {
        // Keeps the RGB bits of i and forces alpha to 180. For example, 0xFF00FF00 becomes
        // argb(180, 0, 255, 0).
        drawColor = Color.argb(
            180,
            (16711680 and i) shr 16,
            (65280 and i) shr 8,
            (i and 255)
        )
    }

    fun setBrushColor(brushColor: Int) {
        drawingPaint.color = brushColor
        setBrushDrawingMode(true)
    }

    fun setBrushEraserColor(color: Int) {
        drawingPaint.color = color
        setBrushDrawingMode(true)
    }

    var opacity: Int = 255
        set(value) {
            field = value
            drawingPaint.alpha = value
        }

    enum class DrawType {
        LINE, EMOJI, ERASE
    }

    fun getImageSize(): Float {
        return imageSize.toFloat()
    }

    fun setImageSize(newSize: Float) {
        val res = resources
        val scale = res.displayMetrics.scaledDensity
        val vc = ViewConfiguration.get(context)

        touchSlop = vc.scaledTouchSlop.toFloat()

        // imageSize is stored in pixels and shared through the companion object. Cached bitmaps
        // are recycled first because they were made for the old size.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newSize, res.displayMetrics)

        try {
            for (bmp in bitmapHashMap.values) {
                bmp.recycle()
            }
            bitmapHashMap.clear()
            System.gc()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        imageSize = size.toInt()
    }

    fun setInitMask(mask: Bitmap) {
        vMask = mask
        invalidate()
    }

    fun setInitPath(path: CustomPath?) {
        // Throws on null. The path is added to both undo and history, so it is drawn with the
        // strokes and included in trimBitmap.
        vInitPath = path!!
        undoStack.push(AdjustLinePath(path, fillPaint))
        historyStack.push(AdjustLinePath(path, fillPaint))
        invalidate()
    }

    fun setOriginalBitmap(orgBitmap: Bitmap) {
        try {
            // The previous bitmap is recycled, so callers must not keep using it after passing a
            // new one.
            if (this::orgBitmap.isInitialized) this.orgBitmap.recycle()
        } catch (e: Exception) {
        }
        this.orgBitmap = orgBitmap
    }
}
