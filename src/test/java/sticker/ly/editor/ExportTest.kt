package sticker.ly.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import app.callbacks.AddStickerToPackFragmentArgs
import app.callbacks.ActionStickerDetailsFragmentToEditorFragment
import app.callbacks.CropResultDirections
import app.callbacks.MyStickerToEditorDirections
import java.io.File
import java.time.Duration
import java.util.Date
import java.util.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.maker.frg.EditorFragment
import sticker.ly.util.Actions

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportTest {
    @After
    fun close() = EditorHost.closeAll()

    private val pack = StickerPack(identifier = "mine", name = "Mine", publisherOwner = "-")

    /** Saves the sticker and returns the screen the editor went to, with its arguments. */
    private fun save(host: EditorHost): Pair<Int, Bundle> {
        click(host.binding.saveButton)
        waitFor("the export") { host.nav.currentDestination!!.id != R.id.editorFragment }
        return host.nav.currentDestination!!.id to host.nav.currentBackStackEntry!!.arguments!!
    }

    /** The exported file: a 512x512 WebP under 100 KB. */
    private fun assertSticker(uri: Uri) {
        val file = File(uri.path!!)
        val head = file.readBytes().copyOfRange(0, 12)
        assertEquals("RIFF", String(head, 0, 4))
        assertEquals("WEBP", String(head, 8, 4))
        assertTrue(file.length() < 100 * 1024)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        assertEquals(512 to 512, bounds.outWidth to bounds.outHeight)
    }

    @Test
    fun eachRouteExportsA512WebpToWhereItsPackIsChosenOrAddedTo() {
        val crop = imageFile("crop.png", 300, 200, Color.RED)
        // new from home (and from an outside image): the user chooses the pack
        EditorHost(CropResultDirections(Actions.NEW_FROM_HOME, crop, null, null, null).arguments).let { host ->
            click(host.binding.edBtnDraw)
            drag(host.binding.brush, 20f, 20f, 200f, 120f)
            click(host.binding.doneDrawBtn)
            val (screen, args) = save(host)
            assertEquals(R.id.choosePackFragment, screen)
            assertEquals(Actions.NEW_FROM_HOME, args["action"])
            assertSticker(args.getParcelable("stickerUri")!!)
        }
        // new from one of my packs: straight into that pack
        EditorHost(CropResultDirections(Actions.NEW_FROM_MY_PACK, crop, pack, null, null).arguments).let { host ->
            // the photo shows once Fresco has loaded it and faded it in (drawn as the screen would draw it)
            waitFor("the photo") {
                host.editor.currentImage!!.run {
                    val shown = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    shown.getPixel(shown.width / 2, shown.height / 2) == Color.RED
                }
            }
            val (screen, bundle) = save(host)
            assertEquals(R.id.addStickerToPackFragment, screen)
            val args = AddStickerToPackFragmentArgs.fromBundle(bundle)
            assertEquals(pack, args.pack)
            assertNull(args.sticker)
            assertSticker(args.stickerUri!!)
            // the photo is in the sticker's pixels
            assertEquals(Color.RED, BitmapFactory.decodeFile(args.stickerUri!!.path).getPixel(256, 256))
        }
        // one of my pack's stickers edited: back into that pack, in its place
        val mine = Sticker(7, "s7.webp", "Mine", "mine", crop.toString(), 0, 0, false, Date(), false, emptyList())
        EditorHost(MyStickerToEditorDirections(null, pack, mine, null).arguments).let { host ->
            assertEquals(app.getString(R.string.editor_save), host.binding.saveButton.text.toString())
            val (screen, bundle) = save(host)
            assertEquals(R.id.addStickerToPackFragment, screen)
            val args = AddStickerToPackFragmentArgs.fromBundle(bundle)
            assertEquals(mine, args.sticker)
            assertSticker(args.stickerUri!!)
        }
        // a sticker from its details: the user chooses the pack
        EditorHost(ActionStickerDetailsFragmentToEditorFragment(crop, null, null, null).arguments).let { host ->
            val (screen, args) = save(host)
            assertEquals(R.id.choosePackFragment, screen)
            assertSticker(args.getParcelable("stickerUri")!!)
        }
    }

    @Test
    fun aDetailedStickerIsReencodedUntilItFitsUnder100K() {
        val host = EditorHost(CropResultDirections(Actions.NEW_FROM_HOME, imageFile("crop.png", 64, 64, Color.RED), null, null, null).arguments)
        // noise does not compress: at quality 100 it is far over 100 KB
        val random = Random(1)
        val noise = Bitmap.createBitmap(IntArray(512 * 512) { random.nextInt() or (0xFF shl 24) }, 512, 512, Bitmap.Config.ARGB_8888)
        assertTrue(java.io.ByteArrayOutputStream().also { noise.compress(Bitmap.CompressFormat.WEBP, 100, it) }.size() > 100 * 1024)
        val file = EditorFragment.compressStickerToFile(host.fragment, noise)!!
        assertSticker(Uri.fromFile(file))
    }
}
