/*
 * Records touch strokes and draws them, either as painted paths (line, blur, erase) or as a trail
 * of images stamped along the finger path. Touches go from onTouchEvent to onTouchDown,
 * onTouchMove and onTouchUp: down resets the working path and image list, move extends the path
 * and, in EMOJI mode, adds image points spaced by spacingDistance, and up pushes the finished
 * stroke onto undoStack. onDraw replays every element of undoStack and then the stroke in
 * progress, getting images from a cache keyed by size and name. EMOJI strokes need an image model
 * set first, since they dereference imageModel with !!.
 */
package sticker.ly.maker.photoeditor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration

import app.editor2.BrushListener
import app.editor2.DrawElement
import editor.ImagePath
import app.editor2.PaintedPath
import app.editor2.PhotoEditorController

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.security.SecureRandom
import java.util.HashMap
import java.util.Random
import java.util.Stack

import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.pow
import kotlin.math.sqrt

import sticker.ly.R
import sticker.ly.maker.models.DrawImageModel
import sticker.ly.maker.models.ImagePathPoint
import sticker.ly.maker.models.ViewType

/**
 * Created hidden, and made visible by setBrushDrawingMode(true).
 */
@SuppressLint("ViewConstructor")
class BrushDrawingView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Two-argument form used by layout inflation; delegates with defStyle 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Backing canvas made in onSizeChanged; onTouchUp and ERASE moves draw into it with !!, so it
     * must exist before the first stroke, which means the view needs a positive size.
     */
    private var bitmapCanvas: Canvas? = null
    /**
     * Gates onTouchEvent; while false, touches are not consumed.
     */
    private var brushDrawMode: Boolean = false
    /**
     * Stroke in progress; onTouchUp swaps in a new Path so the instance pushed onto undoStack is
     * not changed by the next reset.
     */
    private var path: Path? = Path()
    /**
     * Last point accepted past touchSlop; it is the quadTo control point and where onTouchUp ends
     * the path.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Updated on every move event, even those under touchSlop; applyRotation measures the finger
     * direction from here.
     */
    private var prevX = 0f
    private var prevY = 0f
    private var mVelocityTracker: VelocityTracker? = null
    /**
     * Cycled on each EMOJI move and up: scale climbs by 0.1 and wraps to 1 at 1.5, rotation wraps
     * to 0 after passing 360.
     */
    private var mScale: Float = 1.0f
    private var mRot: Float = 0f
    /**
     * Inclusive bounds for getRandom; with 1 and 350 it yields 1 to 350.
     */
    private val min = 1
    private var max = 350
    private var imageModel: DrawImageModel? = null
    private var font_size: Float = 0f
    private var emojiCtr = 0
    private var drawType: DrawType = DrawType.LINE
    private var text: String = ""
    /**
     * Scaled bitmaps keyed by pixel size followed by image name; setImage and setImageSize recycle
     * and clear them.
     */
    private var bitmapHashMap: MutableMap<String, Bitmap> = HashMap()
    private var brushViewChangeListener: BrushListener? = null
    /**
     * Held in dp; getBrushSize converts to pixels.
     */
    private var brushSize = 15f
    private var eraserSize = 50f
    val drawingPaint: Paint
    @JvmField val textPaint: TextPaint
    private var blurPaint = Paint()
    /**
     * Image points of the EMOJI stroke in progress; onTouchUp hands this list to an ImagePath and
     * then replaces it, so the pushed element keeps its points.
     */
    private var emojiPoints: ArrayList<ImagePathPoint> = ArrayList()
    /**
     * Alpha from 0 to 255, applied to drawingPaint.
     */
    private var opacity = 255
    /**
     * Completed strokes in drawing order; drawContent replays them bottom to top. redoStack is
     * cleared at every touch down.
     */
    @JvmField val undoStack = Stack<DrawElement>()
    @JvmField val redoStack = Stack<DrawElement>()

    fun setDrawImageModel(drawModel: DrawImageModel?) {
    }

    /**
     * Kind of stroke the view draws.
     */
    enum class DrawType {
        LINE, BLUR, EMOJI, ERASE
    }

    fun setFont_size(font_size: Float) {
        this.font_size = font_size
    }

    fun getFont_size(): Float {
        return this.font_size
    }

    fun getEmojiCtr(): Int {
        return this.emojiCtr
    }

    fun setEmojiCtr(int: Int) {
        this.emojiCtr = int
    }

    fun setDrawType(drawType: DrawType) {
        this.drawType = drawType
    }

    /**
     * Displays the type of drawing the view can perform.
     */
    fun getDrawType(): DrawType {
        return this.drawType
    }

    /**
     * Enables or disables drawing by touch; enabling shows the view and resets the paints.
     */
    fun setBrushDrawingMode(brushDrawMode: Boolean) {
        // Passing false only clears the flag; the view stays visible.
        this.brushDrawMode = brushDrawMode
        if (brushDrawMode) {
            visibility = View.VISIBLE
            this.brushDrawMode = true
            // Also drops the stroke in progress, since initPaints resets path and emojiPoints.
            initPaints()
        }
    }

    /**
     * Checking if the view can draw or not set to false by default
     */
    fun getBrushDrawingMode(): Boolean {
        return this.brushDrawMode
    }

    /**
     * Rebuilds the paints from brushSize and opacity while keeping drawingPaint's color and mask
     * filter, and puts the view back into LINE mode.
     */
    fun initPaints() {

        // A new Path, not reset, so paths already pushed onto undoStack stay intact.
        path = Path()
        emojiPoints.clear()

        drawingPaint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            // Pixel width, e.g. 15 dp at density 2.0 gives 30 px.
            strokeWidth = getBrushSize()
            alpha = opacity
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        }


        textPaint.apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)

            // Assigns the view's drawType, since TextPaint has no such member; every caller of
            // initPaints, such as setBrushColor or setBrushSize, therefore returns to LINE mode.
            drawType = DrawType.LINE
            // Dashes of 10 px drawn, 20 px skipped.
            pathEffect = DashPathEffect(floatArrayOf(10f, 20f), 0f)
            style = Paint.Style.FILL_AND_STROKE

            textSize = resources.getDimension(R.dimen.draw_emoji_text_size)
            color = Color.BLACK
            // Resolves to the view's font_size, keeping it equal to the text size.
            font_size = textSize
            letterSpacing = 0.3f
        }


        // Copy of drawingPaint in white, unblurred and narrower; drawContent draws it over blurred
        // strokes as a sharp core.
        blurPaint = Paint().apply {
            set(drawingPaint)
            color = Color.WHITE
            strokeWidth = blurSize
            maskFilter = null
        }

    }

    /**
     * Returns the live map, not a copy.
     */
    fun getBitmapHashMap(): Map<String, Bitmap> {
        return bitmapHashMap
    }

    fun setBitmapHashMap(bitmapHashMap: MutableMap<String, Bitmap>) {
        this.bitmapHashMap = bitmapHashMap
    }


    /**
     * Converts the image size to pixels and derives the spacing and touch slop from the image model.
     */
    fun setImageSize(size: Float) {
        val metrics = resources
        var scaledSize = size
        val factor = metrics.displayMetrics.scaledDensity
        // Read fresh from the system each call, so the multiply by spacing below does not build up
        // over repeated calls.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()

        imageModel?.let {
            if (it.thickness > 2) {
                scaledSize *= (it.thickness / 2)
            }
        }
        val realSize: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, scaledSize, metrics.displayMetrics
        )
        // Cached bitmaps were scaled to the old pixel size, so they are recycled before the size
        // changes.
        try {
            for (it in bitmapHashMap.values) {
                it.recycle()
            }
            bitmapHashMap.clear()

            System.gc()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        imageSize = realSize
        // Default spacing when there is no image model: 90 % of the image size.
        spacingDistance = 0.9f * imageSize
        imageModel?.let {
            val distance = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, it.spacing * scaledSize, metrics.displayMetrics
            )

            // Touch slop shrinks with the spacing factor, so closely spaced images also need less
            // finger travel per step.
            touchSlop *= it.spacing
            val density = metrics.displayMetrics.density
            spacingDistance = if (it.spacing < 0.2f) 0f else imageSize * it.spacing

        }

    }

    fun getImageSize(): Float {
        return imageSize
    }

    /**
     * Set an image of type [DrawImageModel] which is the stored image.
     */
    fun setImage(drawImageModel: DrawImageModel?) {
        // Switches the view to EMOJI mode; drawImageModel must be non-null, as the !! below throws
        // after the cache has already been cleared.
        imageModel = drawImageModel

        try {
            for (bitmap in bitmapHashMap.values) {
                bitmap.recycle()
            }
            bitmapHashMap.clear()
            System.gc()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        textPaint.apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)

            style = Paint.Style.FILL_AND_STROKE
            textSize = resources.getDimension(R.dimen.draw_emoji_text_size)
            font_size = textSize
        }

        drawType = DrawType.EMOJI
        setImageSize(imageModel!!.size.toFloat())
    }

    /**
     * Decodes the texture resource anew on each call and tiles it in both directions.
     */
    private fun getShader(): Shader {
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.tex3)
        return BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }


    /**
     * Bound is max - min + 1, so it must stay positive; setMax below 1 makes nextInt throw.
     */
    private fun getRandom(): Float {
        val rand = SecureRandom().nextInt(max - min + 1) + min
        return rand.toFloat()
    }


    /**
     * drawingPaint and textPaint are vals assigned here, before initPaints reads them; the view
     * starts hidden.
     */
    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        drawingPaint = Paint()
        drawingPaint.color = Color.BLACK
        textPaint = TextPaint()
        initPaints()
        visibility = View.GONE
    }


    /**
     * Sets a listener for Brush view [BrushListener].
     */
    fun setBrushViewChangeListener(brushViewChangeListener: BrushListener?) {
        this.brushViewChangeListener = brushViewChangeListener
    }

    /**
     * Draws every stacked stroke, then the stroke in progress; emojiCtr is reset to 0 on each
     * pass.
     */
    fun drawContent(canvas: Canvas) {

        undoStack.forEach { element ->
            when (element) {
                is PaintedPath -> {
                    val drawingPaint = element.paint
                    val drawingPath = element.path
                    canvas.drawPath(drawingPath, drawingPaint)
                    // Blurred strokes get a white core at 30 % of their width, e.g. 9 px over a 30
                    // px stroke.
                    if (drawingPaint.maskFilter != null) {
                        blurPaint.strokeWidth = drawingPaint.strokeWidth * 0.3f
                        canvas.drawPath(drawingPath, blurPaint)
                    }
                }
                is ImagePath -> {
                    // Each image is rotated about its own center and then moved so that center
                    // lands on its point: size 100 at (300, 400) rotates about (50, 50) and shifts
                    // by (250, 350).
                    val emojiPoints = element.elements
                    emojiCtr = 0

                    for (imageElement in emojiPoints) {
                        val emojiMatrix = Matrix()
                        emojiMatrix.postRotate(
                            imageElement.rotation,
                            imageElement.size / 2,
                            imageElement.size / 2
                        )
                        emojiMatrix.postTranslate(
                            imageElement.point.x - imageElement.size / 2,
                            imageElement.point.y - imageElement.size / 2,
                        )
                        canvas.apply {
                            // save and restore keep each image's matrix from affecting the next
                            // draw.
                            save()
                            concat(emojiMatrix)

                            val bitmap =
                                getScaledBitmap(imageElement.size.toInt(), imageElement.imageUri)!!
                            canvas.drawBitmap(bitmap, 0f, 0f, null)
                            restore()
                        }

                    }
                }
            }
        }
        // Non-EMOJI strokes in progress, ERASE included, are drawn straight from the working path
        // with drawingPaint.
        if (drawType != DrawType.EMOJI) {
            canvas.drawPath(path!!, drawingPaint)
            // Only LINE strokes get the white core while they are being drawn.
            if (drawType == DrawType.LINE) {
                drawingPaint?.let { paint ->
                    if (paint.maskFilter != null) {
                        blurPaint.strokeWidth = paint.strokeWidth * 0.3f
                        canvas.drawPath(path!!, blurPaint)
                    }
                }
            }
            // Any FILL style left on drawingPaint is turned back to STROKE after drawing.
            if (drawingPaint?.style == Paint.Style.FILL) {
                drawingPaint.style = (Paint.Style.STROKE)
            }
        } else {
            // EMOJI stroke in progress: same placement as stacked ImagePath elements, using the
            // live emojiPoints.
            emojiCtr = 0

            for (imageElement in emojiPoints) {
                val emojiMatrix = Matrix()
                emojiMatrix.postRotate(
                    imageElement.rotation, imageElement.size / 2, imageElement.size / 2
                )
                emojiMatrix.postTranslate(
                    imageElement.point.x
                        - imageElement.size / 2,
                    imageElement.point.y
                        - imageElement.size / 2,
                )
                canvas.apply {
                    save()
                    concat(emojiMatrix)

                    val bitmap =
                        getScaledBitmap(imageElement.size.toInt(), imageElement.imageUri)!!
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                    restore()
                }

            }
        }
    }

    /**
     * Returns the image scaled to a square of the given size, cached by size and name;
     * a blank 20x20 bitmap if loading fails.
     */
    fun getScaledBitmap(size: Int, imageName: String): Bitmap? {

        try {

            // The size prefix keeps one image at several sizes as separate entries.
            val bitmapKey = size.toString() + imageName
            if (bitmapHashMap.containsKey(bitmapKey)) {
                val cachedBitmap = bitmapHashMap[bitmapKey]
                if (cachedBitmap != null) {
                    return cachedBitmap
                }
            }
            val resources = getResources()

            // Prefers a file in the app's files directory over a bundled asset; a missing asset
            // throws and ends in the catch branch.
            val bitmap = loadBitmap(context, imageName)
            val drawable = BitmapDrawable(resources, bitmap)
            // Renders at intrinsic size, then scales to size × size without filtering, ignoring
            // aspect ratio: 200 × 100 becomes 120 × 120.
            val bitmapTemp = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            drawable.apply {
                Canvas(bitmapTemp).apply {
                    setBounds(0, 0, width, height)
                    draw(this)
                }
            }

            bitmapHashMap[bitmapKey] = Bitmap.createScaledBitmap(
                bitmapTemp, size, size, false
            )
            return bitmapHashMap[bitmapKey]
        } catch (throwable: Throwable) {
            // Exceptions and OutOfMemoryError fall back to a blank bitmap; other Errors are
            // rethrown.
            if (throwable !is Exception && throwable !is OutOfMemoryError) {
                throw throwable
            }
            throwable.printStackTrace()
            System.gc()
            throwable.message
            // The blank fallback is not cached, so the next call tries loading again.
            return Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        }
    }


    /**
     * Returns true in drawing mode so the view keeps getting move and up events; other actions
     * only trigger a redraw.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (brushDrawMode) {
            val touchX = event.x
            val touchY = event.y
            try {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> onTouchDown(touchX, touchY)
                    MotionEvent.ACTION_MOVE -> onTouchMove(touchX, touchY)
                    MotionEvent.ACTION_UP -> onTouchUp()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            invalidate()
            return true
        }
        return false
    }


    override fun onDraw(canvas: Canvas) {
        try {
            drawContent(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDraw(canvas)
    }

    /**
     * Each size change makes a new empty backing bitmap, dropping what was drawn into the old one.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            bitmapCanvas = Canvas(bitmap)
        }
    }

    /**
     * Ends the stroke: closes the path, pushes it onto undoStack, and in EMOJI mode may place one
     * last image.
     */
    fun onTouchUp() {
        textPaint.apply {
            textSize = resources.getDimension(R.dimen.draw_emoji_text_size)
            font_size = textSize
        }

        // Finishes at the last accepted point, not the raw up position.
        path!!.lineTo(lastX, lastY)
        if (drawType != DrawType.EMOJI) {
            bitmapCanvas!!.drawPath(path!!, drawingPaint)
            undoStack.push(PaintedPath(path, drawingPaint))
        }
        var scaledBitmap: Bitmap? = null
        var imageUri = ""
        if (drawType == DrawType.EMOJI) {
            // A tap that never passed the slop still leaves one image at the touch point.
            if (emojiPoints.isEmpty()) {
                imageUri = imageModel!!.nextImageUri
                val lastPoint = PointF(lastX, lastY)
                emojiPoints.add(ImagePathPoint(lastPoint, textPaint, imageUri))
            } else {

                val lastPoint = PointF(lastX, lastY)
                val lastImageElement = emojiPoints.last()
                imageUri = lastImageElement.imageUri

                val pointA = lastImageElement.point
                val pointB = lastPoint

                val distance = distance(pointA, pointB)

                mScale += 0.1f
                // Rotation advances by 6 degrees here, compared with 5 per move.
                mRot += 5f + 1f

                if (mScale >= 1.5) {
                    mScale = 1f
                }
                if (mRot > 360) {
                    mRot = 0f
                }
                if (!imageModel!!.isRandomScale) {
                    mScale = 1f
                }

                // Adds a final image only if the finger ended at least spacingDistance away from
                // the last one.
                if (distance >= spacingDistance) {
                    val newEmojiPoint = ImagePathPoint(
                        PointF(lastX, lastY), imageSize, this.getRandom(), imageUri
                    )

                    applyRotation(newEmojiPoint, lastX, lastY)
                    emojiPoints.add(newEmojiPoint)

                }

            }
            // Loads the image at the current size into the cache before the stroke is drawn.
            scaledBitmap = getScaledBitmap(imageSize.toInt(), imageUri)

            undoStack.push(ImagePath(path!!, textPaint, emojiPoints))

        }

        // Fresh path and list rather than clearing, so the element just pushed keeps its own data.
        path = Path()
        emojiPoints = ArrayList()

        // The listener must be a PhotoEditorController; any other BrushListener throws a
        // ClassCastException, which onTouchEvent catches and prints.
        if (brushViewChangeListener != null) {
            (brushViewChangeListener as PhotoEditorController).mOnPhotoEditorListener?.let {
                val viewTypeCurrent = ViewType.BRUSH_DRAWING
                it.onViewDeselected()
            }
            (brushViewChangeListener!! as PhotoEditorController).redoBrushStroke(this)
        }
    }


    fun getOpacity(): Int {
        return opacity
    }

    /**
     * initPaints also reapplies this alpha whenever the paints are rebuilt.
     */
    fun setOpacity(opacity: Int) {
        this.opacity = opacity
        drawingPaint.alpha = opacity
    }

    /**
     * Starting a stroke discards redo history.
     */
    fun onTouchDown(x: Float, y: Float) {
        // Clear the redo stack
        redoStack.clear()

        // Reset only touches the working path, because onTouchUp swapped out the one it pushed.
        path!!.reset()
        emojiPoints.clear()
        path!!.moveTo(x, y)

        // Calls getRandom and reads nextImageUri, discarding both results; any failure is printed
        // and the touch goes on.
        if (imageModel != null) {
            try {
                val currentPoint = PointF(x, y)
                getRandom()
                imageModel!!.nextImageUri
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        lastX = x
        lastY = y

        // Tells the controller's listener a view is selected and raises the controller's brush
        // view above its siblings.
        brushViewChangeListener?.let {
            val viewChangeListener: PhotoEditorController = it as PhotoEditorController
            viewChangeListener.mOnPhotoEditorListener?.let { listener ->
                val viewTypeCurrent = ViewType.BRUSH_DRAWING
                listener.onViewSelected()
                viewChangeListener.brushDrawingView?.let { brushView ->
                    brushView.bringToFront()
                }
            }
        }
    }

    /**
     * Extends the stroke once the finger has moved at least touchSlop on either axis, and in EMOJI
     * mode adds images along the way.
     */
    fun onTouchMove(x: Float, y: Float) {
        val currentPosition = PointF(x, y)
        val deltaX = abs(x - lastX)
        val deltaY = abs(y - lastY)

        // With a slop of 8, a move of (5, 6) is skipped and lastX and lastY stay put.
        if (deltaX >= touchSlop || deltaY >= touchSlop) {
            val stepSize = 2f
            // Smooths the curve: control point at the last point, end at the midpoint; from (100,
            // 100) to (120, 110) the curve ends at (110, 105).
            path!!.quadTo(lastX, lastY, (x + lastX) / stepSize, (y + lastY) / stepSize)
            lastX = x
            lastY = y

            when (drawType) {
                DrawType.EMOJI -> {
                    val drawingPaint = Paint(textPaint)
                    drawingPaint.textSize = font_size

                    mScale += 0.1f
                    mRot += 5f

                    if (mScale >= 1.5) {
                        mScale = 1f
                    }
                    if (mRot > 360) {
                        mRot = 0f
                    }
                    if (!imageModel!!.isRandomScale) {
                        mScale = 1f
                    }
                    // The first accepted move of an EMOJI stroke always places an image.
                    if (emojiPoints.isEmpty()) {
                        val nextImageUri: String = imageModel!!.getNextImageUri()
                        val newEmojiPoint = ImagePathPoint(
                            PointF(x, y), imageSize, getRandom(), nextImageUri
                        )

                        applyRotation(newEmojiPoint, x, y)
                        opacity = getOpacity()
                        emojiPoints.add(newEmojiPoint)
                    } else {
                        val lastImageModel = emojiPoints[emojiPoints.size - 1]
                        val lastPoint = lastImageModel.point

                        //Calculate the distance between emoji points
                        val distance = distance(lastPoint, currentPosition)
                        if (distance >= spacingDistance) {
                            // Below 0.2 spacing, each step stamps every image URI at the same
                            // point, enlarged by thickness: three URIs, size 80 and thickness 2
                            // give three 160 px images.
                            val nbrModels = if (imageModel != null && imageModel!!.spacing < 0.2f) {
                                imageModel!!.imagesUri.size
                            } else {
                                1
                            }

                            repeat(nbrModels) {
                                val nextImageUri: String = imageModel!!.getNextImageUri()
                                val emojiSize = if (nbrModels > 1) imageSize * imageModel!!.thickness else imageSize

                                val imageElement = ImagePathPoint(
                                    PointF(x, y), emojiSize, getRandom(), nextImageUri
                                )

                                applyRotation(imageElement, x, y)
                                opacity = getOpacity()
                                emojiPoints.add(imageElement)
                            }
                        }
                    }
                }

                DrawType.ERASE -> {
                    // Erase strokes are also drawn into the backing bitmap as the finger moves.
                    drawingPaint.let { bitmapCanvas!!.drawPath(path!!, it) }
                }

                else -> {}
            }
        }

        // Kept on every event so the next direction vector spans a single event.
        prevX = x
        prevY = y
    }

    /**
     * Sets the image's rotation from the finger direction, from a random angle, or to 0, depending
     * on the image model.
     */
    fun applyRotation(newEmojiPoint: ImagePathPoint, x: Float, y: Float) {
        if (imageModel!!.isFingerRotation()) {
            var rotation = 0f

            // Calculate the angle between the finger movement and the finger movement vertical axis
            val dX = x - prevX
            val dY = y - prevY
            val lenght = sqrt((dX * dX + dY * dY).toDouble())
            val aSin = dX / lenght

            // The sine is clamped to [-1, 1] before asin; for zero movement the ratio is NaN,
            // which falls through to 1.0.
            val angle = asin(if (aSin <= 1.0) { if (aSin < -1.0) -1.0 else aSin } else 1.0) * 180 / Math.PI // degree


            // Maps direction to degrees: right gives 0 (left unset), down gives 90, up gives -90,
            // left gives 180; zero movement also ends at 0.
            if (dX >= 0 && dY <= 0) {
                rotation = angle.toFloat() - 90
            } else if (dX <= 0 && dY <= 0) {
                rotation = angle.toFloat() + 270

            } else if ((dX <= 0 && dY >= 0) || (dX >= 0 && dY >= 0)) {
                rotation = 90 - angle.toFloat()
            }

            // Store the rotation value in the model
            if (!(rotation == 0f)) newEmojiPoint.rotation = rotation
        } else {
            if (imageModel!!.isRandomRotation()) {
                val min = 0
                val max = 360
                // Uniform integer from 0 to 359.
                val rand = Random().nextInt(max - min) + min
                newEmojiPoint.rotation = rand.toFloat()
            } else {
                newEmojiPoint.rotation = 0f

            }
        }
    }

    /**
     * Also re-enables drawing, which resets the paints, the stroke in progress and the mode to
     * LINE.
     */
    fun setBrushColor(color: Int) {
        drawingPaint.color = color
        setBrushDrawingMode(true)
    }

    fun setBrushEraserColor(color: Int) {
        drawingPaint.color = color
        setBrushDrawingMode(true)
    }

    /**
     * Kept as given; getEraserSize returns it unconverted, unlike getBrushSize.
     */
    fun setBrushEraserSize(brushEraserSize: Float) {
        eraserSize = brushEraserSize
        setBrushDrawingMode(true)
    }

    /**
     * initPaints updates the stroke width; if blur is on, the mask filter and white core paint are
     * rebuilt so the core follows the new width.
     */
    fun setBrushSize(size: Float) {
        brushSize = size
        setBrushDrawingMode(true)
        drawingPaint.apply {
            if (maskFilter != null) {
                val radius = context.resources.getDimensionPixelSize(R.dimen.blur)
                maskFilter = BlurMaskFilter(radius.toFloat(), BlurMaskFilter.Blur.NORMAL)
                blurPaint.set(drawingPaint)
                blurPaint.color = Color.WHITE
                blurPaint.strokeWidth = blurSize
                blurPaint.maskFilter = null
            }
        }

    }

    val brushColor: Int
        get() { // Get the current brush color
            return drawingPaint.color
        }

    /**
     * Converts the dp size with the current display metrics.
     */
    fun getBrushSize(): Float {
        // Get the current brush size in pixels
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.brushSize, resources.displayMetrics
        )
    }


    private val blurSize: Float
        /**
         * 30 % of the brush width in pixels, e.g. 9 px for a 30 px brush.
         */
        private get() = getBrushSize() * .3f

    fun getEraserSize(): Float {
        // Get the current brush eraser size
        return this.eraserSize
    }

    /**
     * Turning blur off leaves blurPaint unchanged; drawContent only uses it when a stroke's paint
     * has a mask filter.
     */
    fun setBlurMode(isEnabled: Boolean) {
        drawingPaint.apply {
            if (isEnabled) {
                val radius = context.resources.getDimensionPixelSize(R.dimen.blur)
                maskFilter = BlurMaskFilter(radius.toFloat(), BlurMaskFilter.Blur.NORMAL)
                blurPaint.set(drawingPaint)
                blurPaint.color = Color.WHITE
                blurPaint.strokeWidth = blurSize
                blurPaint.maskFilter = null
            } else {
                maskFilter = null
            }
        }
    }

    fun getBrushViewChangeListener(): BrushListener? {
        return brushViewChangeListener
    }

    /**
     * Upper bound for getRandom; must stay at least min.
     */
    fun setMax(max: Int) {
        this.max = max
    }

    fun getMin(): Int {
        return this.min
    }

    fun getMax(): Int {
        return this.max
    }

    fun setMVelocityTracker(mVelocityTracker: VelocityTracker?) {
        this.mVelocityTracker = mVelocityTracker
    }

    fun getMVelocityTracker(): VelocityTracker? {
        return this.mVelocityTracker
    }

    fun setMScale(mScale: Float) {
        this.mScale = mScale
    }

    fun getMScale(): Float {
        return this.mScale
    }

    fun setRot(rot: Float) {
        this.mRot = rot
    }

    fun getRot(): Float {
        return this.mRot
    }

    fun setMImageModel(imageModel: DrawImageModel?) {
        this.imageModel = imageModel
    }

    fun getMImageModel(): DrawImageModel? {
        return imageModel
    }

    /**
     * Stores the text, resets the text paint size and switches to EMOJI mode.
     */
    fun setText(pText: String) {
        for (i in 0..99) {
        }
        this.text = pText
        textPaint.apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)

            style = Paint.Style.FILL_AND_STROKE
            textSize = resources.getDimension(R.dimen.draw_emoji_text_size)

            font_size = textSize
        }
        drawType = DrawType.EMOJI
    }

    fun getText(): String {
        return text
    }

    /**
     * Shared by every instance, so setImageSize on one view changes spacing, image size and slop
     * for all.
     */
    companion object {
        private var spacingDistance = 90f
        var imageSize = 90f
        var touchSlop = 4f


        /**
         * Euclidean distance; (0, 0) to (3, 4) is 5.
         */
        fun distance(p1: PointF, p2: PointF): Float {
            return sqrt(
                (p2.x - p1.x).toDouble().pow(2.0) + (p2.y - p1.y).toDouble().pow(2.0)
            ).toFloat()
        }

        /**
         * Returns null when the data cannot be decoded; use closes the stream after decoding.
         */
        fun loadBitmap(context: Context, image: String): Bitmap? {
            val assetManager = context.assets
            val file = File(context.filesDir.absolutePath, image)

            val inputStream: InputStream = if (file.exists()) {
                file.absolutePath
                FileInputStream(file)
            } else {
                assetManager.open(image)
            }
            return inputStream.use { BitmapFactory.decodeStream(it) }
        }
    }
}
