/*
 * Tests the erase screen that follows a lasso crop. Brush strokes there erase or restore pixels,
 * Undo and Redo step through the strokes, and Done hands the cut sticker to the editor. The lasso
 * encloses most of the red half. Strokes are synthetic touch sequences across the middle row of
 * the brush view, and the sticker the editor receives is decoded and checked pixel by pixel.
 */
package sticker.ly.picker

import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import sticker.ly.R
import sticker.ly.browse.StandIn
import sticker.ly.frg.CropAdjustFragment

/** Erase and restore with the brush over a lasso crop, then on to the editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EraseScreenTest {
    @get:Rule val standIn = StandIn()

    /**
     * One horizontal drag along row y: a down event, ten moves at even steps from fromX to toX,
     * then an up event, with each event 1 ms after the one before.
     */
    private fun stroke(view: View, y: Float, fromX: Float, toX: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0))
        for (i in 1..10) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, toX, y, 0))
    }

    @Test
    fun strokesEraseAndRestoreWithUndoAndRedoAndTheResultGoesToTheEditor() {
        // the image (red on the left, blue on the right) fills the screen's width; the lasso goes round most of its red half
        val w = RuntimeEnvironment.getApplication().resources.displayMetrics.widthPixels.toFloat()
        val h = standIn.crop(image(200, 100))
        // Starting 10 pixels outside the view on three sides, the lasso ends 10 pixels short of
        // the middle, so only red pixels are inside it.
        h.lasso(listOf(-10f to -10f, w / 2 - 10 to -10f, w / 2 - 10 to 2000f, -10f to 2000f))
        waitFor { h.destination == R.id.cropAdjustFragment }
        val b = (h.top() as CropAdjustFragment).binding!!
        val brush = b.adjustBrush2
        // the shown image is captured for cutting and the brush starts (restoring) at the slider's size
        waitFor { runCatching { brush.orgBitmap }.isSuccess && brush.getBrushDrawingMode() }
        assertEquals(b.adjSizeSeekBar.value, brush.brushSize)
        // The brush view is as wide as the screen, so screen x values such as w / 4 fall where the
        // image shows them.
        assertEquals(w, brush.width.toFloat())
        val y = brush.height / 2f

        b.adjEraseBtn.performClick()
        // An erase stroke from w / 4 to past the right edge, so everything in the lasso to the
        // right of w / 4 is erased.
        stroke(brush, y, w / 4, w + 50)
        // Undo removes exactly one entry and Redo puts it back, so the count goes 2, 1, 2.
        assertEquals(2, brush.undoStack.size)
        b.adjustUndoBtn.performClick()
        assertEquals(1, brush.undoStack.size)
        b.adjustRedoBtn.performClick()
        assertEquals(2, brush.undoStack.size)
        b.adjRestoreBtn.performClick()
        // A restore stroke over w / 4 to 0.31w brings back that band. The 0.31w to 0.4w band stays
        // erased.
        stroke(brush, y, w / 4, w * 0.31f)

        b.adjustDoneBtn.performClick()
        waitFor { h.destination == R.id.editorFragment }
        val sticker = decode(h.arguments.getParcelable<Uri>("fileUri")!!)
        // the lasso's part, whose left edge stays the image's: untouched, restored, erased; none of the blue half
        val row = sticker.height / 2
        // w / 8 was never stroked and stays red. The sticker's left edge is the image's left edge,
        // so view x can be used as sticker x on this row.
        assertEquals(Color.RED, sticker.getPixel((w / 8).toInt(), row))
        // 0.28w was erased and then restored, so it is red again.
        assertEquals(Color.RED, sticker.getPixel((w * 0.28f).toInt(), row))
        // 0.42w lies in the erased band, past the restored part.
        val erased = (w * 0.42f).toInt()
        // (the sticker is cut to what stays visible, so the erased part may lie past its edge)
        assertTrue(sticker.width <= erased || Color.alpha(sticker.getPixel(erased, row)) == 0)
        val pixels = IntArray(sticker.width * sticker.height).also { sticker.getPixels(it, 0, sticker.width, 0, 0, sticker.width, sticker.height) }
        // Counts visible pixels that are bluer than red; none may come from the blue half.
        assertEquals(0, pixels.count { Color.alpha(it) > 0 && Color.blue(it) > Color.red(it) })
    }
}
