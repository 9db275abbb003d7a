package sticker.ly.picker

import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import sticker.ly.R
import sticker.ly.frg.CropAdjustFragment
import sticker.ly.maker.photoeditor.CustomPath
import sticker.ly.util.Actions

/** Job 5: erase and restore with the brush over a lasso crop, then on to the editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EraseScreenTest {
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
        val lasso = CustomPath().apply { moveTo(-10f, -10f); lineTo(w / 2 - 10, -10f); lineTo(w / 2 - 10, 2000f); lineTo(-10f, 2000f); close() }
        val h = host(
            CropAdjustFragment(),
            bundleOf("imageUri" to cachedPng(image(200, 100)), "path" to lasso, "action" to Actions.NEW_FROM_HOME),
            R.id.cropAdjustFragment, emptyMap(), R.id.editorFragment
        )
        val b = h.fragment.binding!!
        val brush = b.adjustBrush2
        // the shown image is captured for cutting and the brush starts (restoring) at the slider's size
        waitFor { runCatching { brush.orgBitmap }.isSuccess && brush.getBrushDrawingMode() }
        assertEquals(b.adjSizeSeekBar.value, brush.brushSize)
        assertEquals(w, brush.width.toFloat())
        val y = brush.height / 2f

        b.adjEraseBtn.performClick()
        stroke(brush, y, w / 4, w + 50)
        assertEquals(2, brush.undoStack.size)
        b.adjustUndoBtn.performClick()
        assertEquals(1, brush.undoStack.size)
        b.adjustRedoBtn.performClick()
        assertEquals(2, brush.undoStack.size)
        b.adjRestoreBtn.performClick()
        stroke(brush, y, w / 4, w * 0.31f)

        b.adjustDoneBtn.performClick()
        waitFor { h.destination == R.id.editorFragment }
        val sticker = decode(h.arguments.getParcelable<Uri>("fileUri")!!)
        // the lasso's part, whose left edge stays the image's: untouched, restored, erased; none of the blue half
        val row = sticker.height / 2
        assertEquals(Color.RED, sticker.getPixel((w / 8).toInt(), row))
        assertEquals(Color.RED, sticker.getPixel((w * 0.28f).toInt(), row))
        assertEquals(0, Color.alpha(sticker.getPixel((w * 0.42f).toInt(), row)))
        val pixels = IntArray(sticker.width * sticker.height).also { sticker.getPixels(it, 0, sticker.width, 0, 0, sticker.width, sticker.height) }
        assertEquals(0, pixels.count { Color.alpha(it) > 0 && Color.blue(it) > Color.red(it) })
    }
}
