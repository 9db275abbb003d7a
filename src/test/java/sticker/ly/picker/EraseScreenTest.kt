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
        // the lasso covers the whole image
        val lasso = CustomPath().apply { moveTo(-10f, -10f); lineTo(2000f, -10f); lineTo(2000f, 2000f); lineTo(-10f, 2000f); close() }
        val h = host(
            CropAdjustFragment(),
            bundleOf("imageUri" to cachedPng(image(200, 100, Color.RED, Color.RED)), "path" to lasso, "action" to Actions.NEW_FROM_HOME),
            R.id.cropAdjustFragment, emptyMap(), R.id.editorFragment
        )
        val b = h.fragment.binding!!
        val brush = b.adjustBrush2
        // the shown image is captured for cutting and the brush starts (restoring) at the slider's size
        waitFor { runCatching { brush.orgBitmap }.isSuccess && brush.getBrushDrawingMode() }
        assertEquals(b.adjSizeSeekBar.value, brush.brushSize)
        val w = brush.width.toFloat()
        val y = brush.height / 2f

        b.adjEraseBtn.performClick()
        stroke(brush, y, w / 2, w + 50)
        assertEquals(2, brush.undoStack.size)
        b.adjustUndoBtn.performClick()
        assertEquals(1, brush.undoStack.size)
        b.adjustRedoBtn.performClick()
        assertEquals(2, brush.undoStack.size)
        b.adjRestoreBtn.performClick()
        stroke(brush, y, w / 2, w * 0.7f)

        b.adjustDoneBtn.performClick()
        waitFor { h.destination == R.id.editorFragment }
        val sticker = decode(h.arguments.getParcelable<Uri>("fileUri")!!)
        val row = sticker.height / 2
        assertEquals(Color.RED, sticker.getPixel(sticker.width / 4, row))
        assertEquals(Color.RED, sticker.getPixel((sticker.width * 0.6).toInt(), row))
        assertEquals(0, Color.alpha(sticker.getPixel((sticker.width * 0.9).toInt(), row)))
    }
}
