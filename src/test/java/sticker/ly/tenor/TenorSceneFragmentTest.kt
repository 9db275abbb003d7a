/*
 * Opens the third featured GIF from the GIF screen, waits for the scene fragment to decode its
 * frames, then checks the decoded colours, how the slider picks a frame, and the PNG handed to the
 * editor. NATIVE graphics mode gives real pixel data, so getPixel and the PNG encode and decode
 * return actual colours. Frames are compared by their centre pixel through colour(). The scene is
 * reached only through the real navigation from the GIF list, so the featured load has to finish
 * first.
 */
package sticker.ly.tenor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sticker.ly.R
import sticker.ly.browse.StandIn
import sticker.ly.frg.TenorFragment
import sticker.ly.picker.arguments
import sticker.ly.picker.destination
import sticker.ly.picker.forgetFileProviderRoots
import sticker.ly.picker.newSticker
import sticker.ly.picker.top
import sticker.ly.frg.TenorSceneFragment
import sticker.ly.util.Actions

/** A GIF's scene: its frames, the slider, and "select" on to the editor with the picked frame. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TenorSceneFragmentTest {
    @get:Rule val standIn = StandIn()

    /**
     * Same polling as the GIF screen test: a 15 s wall-clock limit and 50 ms of looper time per
     * round.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; requests: ${standIn.server.log}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Integer division picks the centre, e.g. a 5x3 bitmap reads pixel (2, 1).
     */
    private fun Bitmap.colour() = getPixel(width / 2, height / 2)

    @Test
    fun framesAreDecodedTheSliderPicksOneAndSelectCarriesItToTheEditor() {
        // the GIF screen from the new-sticker sheet, then its leaf GIF (the third featured one)
        forgetFileProviderRoots()
        val activity = standIn.start().get()
        activity.newSticker(R.id.sticker_options)
        val list = (activity.top() as TenorFragment).binding!!.packDetailsRecyclerview
        // Position 2 is zero-based, the third row; waiting until its view holder exists means the
        // row is laid out and clickable.
        waitFor { list.findViewHolderForAdapterPosition(2) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.tenorSceneFragment, activity.destination)
        val fragment = activity.top() as TenorSceneFragment
        // valueTo becomes 3 once the three frames are decoded, so this is the signal that decoding
        // finished.
        waitFor { fragment.binding!!.sceneSeekBar.valueTo == 3f }
        val binding = fragment.binding!!
        // The colours are Long literals because ARGB values with the top bit set exceed Int; toInt
        // gives the negative Int that getPixel returns.
        assertEquals(listOf(0xFF43A047, 0xFF2E7031, 0xFF1A401C).map { it.toInt() }, fragment.frames.map { it.colour() })
        fun shown() = (binding.imageView6.drawable as BitmapDrawable).bitmap
        assertEquals(fragment.frames[0], shown())

        // Slider values count from 1: value 3 shows frames[2].
        binding.sceneSeekBar.value = 3f
        assertEquals(fragment.frames[2], shown())

        binding.selectButton.performClick()
        // Select saves the frame before navigating, so the editor destination is awaited rather
        // than asserted at once.
        waitFor { activity.destination == R.id.editorFragment }
        val args = activity.arguments
        assertEquals(Actions.NEW_FROM_HOME, args.getSerializable("action"))
        // the frame saved as a PNG in the cache folder, shared through the app's FileProvider
        val uri = args.getParcelable<Uri>("fileUri")!!
        assertEquals("sticker.ly.provider", uri.authority)
        // Reading through the content resolver proves the URI resolves via the FileProvider, not
        // just that a file exists.
        val png = activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        val saved = BitmapFactory.decodeByteArray(png, 0, png.size)
        assertEquals(fragment.frames[2].colour(), saved.colour())
    }
}
