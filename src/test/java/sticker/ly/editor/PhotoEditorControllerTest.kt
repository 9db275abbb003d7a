/*
 * Tests PhotoEditorController on a bare PhotoEditorView, with no activity. One test checks that a
 * brush stroke becomes a single undo entry in its drawn colour and registers the brush view as a
 * layer. The other checks that a text sticker is added, restyled in place and removed through its
 * close handle. The listener appends one word per callback to events, so the assertions check both
 * which callbacks ran and their order. Views are measured and laid out by hand because nothing
 * attaches them to a window.
 */
package sticker.ly.editor

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.editor2.EditorActionListener
import app.editor2.PaintedPath
import app.editor2.PhotoEditorController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sticker.ly.maker.models.EditorTextStyle
import sticker.ly.maker.photoeditor.PhotoEditorView
import sticker.ly.maker.views.EditorTextView
import styles.ShadowStyle

@RunWith(RobolectricTestRunner::class)
class PhotoEditorControllerTest {
    /**
     * JUnit creates a fresh test instance per test method, so the log, the view and the controller
     * all start empty in each test.
     */
    private val events = mutableListOf<String>()
    private val editorView = PhotoEditorView(RuntimeEnvironment.getApplication(), null)
    private val controller = PhotoEditorController(PhotoEditorController.Builder(editorView, editorView.context)).apply {
        mOnPhotoEditorListener = object : EditorActionListener {
            override fun onViewAdd() { events += "add" }
            override fun onViewDeleted() { events += "deleted" }
            override fun onStyleSelected(style: EditorTextStyle) { events += "style ${style.text}" }
        }
    }

    /**
     * Measures the view exactly as a square and lays it out at the origin, giving touch
     * coordinates a real area.
     */
    private fun layOut(view: View, size: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, size, size)
    }

    /**
     * This member has the same body as the package-level touch helper and is the one these tests
     * call.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    @Test
    fun brushStrokeBecomesOneUndoableElementAndTheBrushLayerIsTracked() {
        val brush = editorView.brushDrawingView
        // At 400 px square, the touches at up to (300, 300) fall inside the brush view.
        layOut(brush, 400)
        brush.setBrushColor(Color.RED)
        touch(brush, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(brush, MotionEvent.ACTION_MOVE, 200f, 150f)
        touch(brush, MotionEvent.ACTION_UP, 300f, 300f)
        // The colour changes only after the stroke has ended, and the assertion below requires
        // that the stroke still be red.
        brush.setBrushColor(Color.BLUE)

        val stroke = brush.undoStack.single() as PaintedPath
        // the stroke keeps the colour it was drawn with
        assertEquals(Color.RED, stroke.paint.color)
        assertSame(brush, controller.views.single())
        // A single "add" shows that the first stroke registered the brush layer once.
        assertEquals(listOf("add"), events)
    }

    @Test
    fun textStickerIsRestyledInPlaceAndItsCloseHandleDeletesIt() {
        val style = EditorTextStyle().apply { text = "Hi" }
        controller.addTextSticker(style)
        val textView = controller.views.single() as EditorTextView
        // addTextSticker fires the add callback and then the style callback carrying the sticker's
        // text.
        assertEquals(listOf("add", "style Hi"), events)

        style.setShadowStyle(ShadowStyle.CUSTOM, textView.context)
        controller.updateTextSticker(style)
        assertSame(textView, controller.views.single())
        assertEquals(ShadowStyle.CUSTOM, textView.getTextStyle()!!.shadowStyle)
        // After CUSTOM is set on the shared style and updateTextSticker runs, the view's style
        // reports a border width of 32.
        assertEquals(32f, textView.getTextStyle()!!.borderWidth)

        // a touch on the top-left close handle of the active sticker removes it, undoably
        layOut(textView, 300)
        // (2, 2) lies in the top-left corner of the 300 px view, where the close handle sits.
        touch(textView, MotionEvent.ACTION_DOWN, 2f, 2f)
        assertTrue(controller.views.isEmpty())
        // The removed view is kept in deletedViews rather than dropped.
        assertSame(textView, controller.deletedViews.single())
        assertEquals("deleted", events.last())
    }
}
