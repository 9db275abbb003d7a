/*
 * Exercises the editor's draw panel on a 300x300 red sticker: a sized and coloured line, a neon
 * line, a downloaded image brush, the eraser, and moving the drawing behind and in front of the
 * photo. Each stroke is drawn by dispatching synthetic touches to the brush view and is then read
 * as the last entry of its undo stack, so the assertions inspect the paint each stroke kept. Setup
 * before each test fakes an unmetered Wi-Fi connection, which the image brush's download needs.
 */
package sticker.ly.editor

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.TypedValue
import android.view.MotionEvent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import app.editor2.PaintedPath
import editor.ImagePath
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sticker.ly.R
import sticker.ly.maker.frg.EditorDrawFragment
import sticker.ly.maker.models.DrawImageModel
import sticker.ly.browse.StandIn

@RunWith(RobolectricTestRunner::class)
class DrawTest {
    @get:Rule val standIn = StandIn()

    @Before
    fun start() {
        // on Wi-Fi, so the download's unmetered-network constraint is met
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Both the legacy NetworkInfo and the capabilities of the active network are faked, so
        // code asking either API sees connected Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        // The capabilities are registered against cm.activeNetwork, the network that the shadow
        // now reports as active.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun lineNeonImageBrushAndEraserDrawOnTheStickerInFrontOrBehind() {
        val host = standIn.editor(solid(300, 300, Color.RED))
        click(host.binding.edBtnDraw)
        val draw = host.page<EditorDrawFragment>()
        val brush = host.binding.brush
        // This is the brush's live undo stack; it is read again after each drag rather than
        // copied.
        val strokes = brush.undoStack

        // a line of a chosen size and colour
        draw.binding.lineSizeSlider.value = 30f
        val bar = host.binding.colorSeekBar2
        // The touch lands mid-width at 20% of the bar's height. Whatever colour the bar picks
        // there is read back from the brush rather than predicted.
        touch(bar, MotionEvent.ACTION_DOWN, bar.width / 2f, bar.height * 0.2f)
        touch(bar, MotionEvent.ACTION_UP, bar.width / 2f, bar.height * 0.2f)
        val colour = brush.brushColor
        drag(brush, 20f, 20f, 200f, 120f)
        val line = strokes.last() as PaintedPath
        assertEquals(colour, line.paint.color)
        // The slider value is in dp, while the stroke width is in pixels, so 30 is converted with
        // the test device's display metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, app.resources.displayMetrics), line.paint.strokeWidth)
        assertTrue(host.editor.views.contains(brush))

        // neon: the line glows
        clickItem(draw.binding.itemsRecyclerView, 1)
        drag(brush, 20f, 150f, 200f, 150f)
        assertNotNull((strokes.last() as PaintedPath).paint.maskFilter)

        // an image brush: its pack is downloaded first, then it stamps
        clickItem(draw.binding.itemsRecyclerView, 2)
        val pack = draw.adapter!!.getItem(2) as DrawImageModel
        // The test waits for both the pack's flag and the brush's EMOJI draw type, so the drag
        // below stamps images instead of painting a line.
        waitFor("the brush pack") { pack.isDownloaded && brush.getDrawType().name == "EMOJI" }
        assertEquals(listOf("1.webp", "2.webp"), File(app.filesDir, "brush/stars/items").list()!!.sorted())
        drag(brush, 20f, 250f, 250f, 250f)
        assertTrue(strokes.last() is ImagePath)

        // the eraser clears what it goes over
        draw.binding.drawType.check(R.id.eraseMode)
        idle()
        // Unlike the line's size above, the eraser's slider value of 20 is expected as the raw
        // stroke width.
        draw.binding.eraserSizeSlider.value = 20f
        drag(brush, 20f, 20f, 200f, 120f)
        val erase = strokes.last() as PaintedPath
        assertEquals(PorterDuffXfermode(PorterDuff.Mode.CLEAR).javaClass, erase.paint.xfermode.javaClass)
        assertEquals(20f, erase.paint.strokeWidth)

        // the drawing goes behind the image, then in front again
        draw.binding.drawingMode.check(R.id.draw_back_btn)
        idle()
        // Compares the brush view's z with the current image's z after each drawing-mode choice
        // has been idled through.
        assertTrue(brush.z < host.editor.currentImage!!.z)
        draw.binding.drawingMode.check(R.id.draw_front_btn)
        idle()
        assertTrue(brush.z > host.editor.currentImage!!.z)
    }
}
