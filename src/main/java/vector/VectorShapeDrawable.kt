/*
 * Wraps a resource drawable and draws a ShapePath built from it, rebuilding the path whenever the
 * bounds change. Alpha and colour filter go to the path's paint.
 */
package vector

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import vectorpath.ShapePath

/** Draws the shape of a shape drawable resource as one styleable path (getPath). */
class VectorShapeDrawable(context: Context, resId: Int) : Drawable() {
    /**
     * mutate() keeps state changes on this copy out of other drawables loaded from the same
     * resource. A resId with no drawable throws here.
     */
    private val shape: Drawable = ContextCompat.getDrawable(context, resId)!!.mutate()
    val path = ShapePath(shape)

    override fun onBoundsChange(bounds: Rect) {
        shape.bounds = bounds
        path.buildPath()
    }

    override fun draw(canvas: Canvas) = canvas.drawPath(path.path, path.paint)

    override fun setAlpha(alpha: Int) { path.paint.alpha = alpha }

    override fun setColorFilter(colorFilter: ColorFilter?) { path.paint.colorFilter = colorFilter }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
