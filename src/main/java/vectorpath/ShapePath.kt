/*
 * Turns a drawable's outline into a Path and a Paint. buildPath reads the outline at the
 * drawable's current bounds, and updatePaint copies the public style fields into the paint. The
 * fields reach the paint only through that call.
 */
package vectorpath

import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** The outline of a shape drawable as a path, with the paint it is drawn with. */
class ShapePath(private val shape: Drawable) {
    @JvmField var color = 0
    @JvmField var strokeWidth = 0f
    @JvmField var miterLimit = 4f
    @JvmField var strokeCap: Paint.Cap = Paint.Cap.BUTT
    @JvmField var strokeJoin: Paint.Join = Paint.Join.MITER
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val path = Path()

    /** Applies the fields to the paint: filled in color, stroked as set. */
    fun updatePaint() {
        paint.color = color
        // A width of 0 only fills. Any positive width fills and strokes, which grows the shape by
        // half the width on each side.
        paint.style = if (strokeWidth > 0f) Paint.Style.FILL_AND_STROKE else Paint.Style.FILL
        paint.strokeWidth = strokeWidth
        paint.strokeMiter = miterLimit
        paint.strokeCap = strokeCap
        paint.strokeJoin = strokeJoin
    }

    /** Rebuilds the path from the shape's outline at its current bounds (a rounded rectangle or oval). */
    fun buildPath() {
        path.reset()
        val outline = Outline()
        shape.getOutline(outline)
        val r = Rect()
        // A rectangle outline, rounded or not (radius 0), becomes a round rect; anything else,
        // such as an oval, becomes an oval over the bounds.
        if (outline.getRect(r)) path.addRoundRect(RectF(r), outline.radius, outline.radius, Path.Direction.CW)
        else path.addOval(RectF(shape.bounds), Path.Direction.CW)
    }
}
