/*
 * Checks what the editor's save produces, and where it navigates, for each way into the editor: a
 * new sticker from home, a new sticker from one of my packs, one of my packs' stickers edited, and
 * a sticker edited from its details. A final test covers the size fallback of
 * compressStickerToFile. save records the first non-editor destination that the nav controller
 * reports after the save button is pressed. assertSticker reads the file's header and bounds to
 * confirm a 512x512 WebP under 100 KB. Native graphics mode makes bitmap drawing, WebP encoding
 * and pixel reads real, and the pixel and noise assertions rely on that.
 */
package sticker.ly.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.AddStickerToPackFragmentArgs
import java.io.File
import java.time.Duration
import java.util.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.browse.click
import sticker.ly.details.openStickerDetails
import sticker.ly.maker.frg.EditorFragment
import sticker.ly.mypacks.MyPacksApp
import sticker.ly.mypacks.items
import sticker.ly.picker.crop
import sticker.ly.picker.newSticker
import sticker.ly.picker.sheetOption
import sticker.ly.picker.top
import sticker.ly.util.Actions

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportTest {
    @get:Rule val user = MyPacksApp()

    /** My packs from the bottom navigation, then the first: its details' grid, add tile first. */
    private fun myPackGrid(): RecyclerView {
        // Selecting the bottom-navigation item switches to my packs.
        user.activity.binding.navView.selectedItemId = R.id.myPacksFragment
        idle()
        val packs = user.activity.top().requireView().findViewById<RecyclerView>(R.id.myPacksRecyclerview)
        // Exactly the one pack that user.myPack created is expected.
        waitFor("my packs") { packs.adapter?.itemCount == 1 }
        packs.click(0)
        val grid = user.activity.top().requireView().findViewById<RecyclerView>(R.id.myPackDetailsRecyclerview)
        // The grid is returned once it holds four items, with the add tile first.
        waitFor("the pack's stickers") { grid.adapter?.itemCount == 4 }
        return grid
    }

    /** Saves the sticker and returns the screen the editor went to, with its arguments (that screen may finish at once). */
    private fun save(host: EditorHost): Pair<Int, Bundle> {
        var next: Pair<Int, Bundle>? = null
        // Only the first change to a destination other than the editor is kept, since that screen
        // may finish at once and navigate on. The !! fails if that destination got no arguments.
        host.nav.addOnDestinationChangedListener { _, destination, args -> if (next == null && destination.id != R.id.editorFragment) next = destination.id to args!! }
        click(host.binding.saveButton)
        waitFor("the export") { next != null }
        return next!!
    }

    /** The exported file: a 512x512 WebP under 100 KB. */
    private fun assertSticker(uri: Uri) {
        val file = File(uri.path!!)
        // A WebP file is a RIFF container: bytes 0 to 3 read RIFF, bytes 8 to 11 read WEBP, and
        // the chunk size sits between them.
        val head = file.readBytes().copyOfRange(0, 12)
        assertEquals("RIFF", String(head, 0, 4))
        assertEquals("WEBP", String(head, 8, 4))
        assertTrue(file.length() < 100 * 1024)
        // With inJustDecodeBounds set, the decoder fills in only outWidth and outHeight, without
        // decoding pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        assertEquals(512 to 512, bounds.outWidth to bounds.outHeight)
    }

    @Test
    fun aNewStickerFromHomeExportsA512WebpToChoosingAPack() {
        // The crop helper takes a lambda that opens the picker, here the new-sticker sheet's
        // option1.
        user.activity.crop(solid(300, 200, Color.RED)) { user.activity.newSticker(R.id.option1) }
        user.activity.skipToEditor().let { host ->
            click(host.binding.edBtnDraw)
            // One stroke is drawn on the brush, and done closes the draw panel before saving.
            drag(host.binding.brush, 20f, 20f, 200f, 120f)
            click(host.binding.doneDrawBtn)
            val (screen, args) = save(host)
            assertEquals(R.id.choosePackFragment, screen)
            // The choose-pack screen gets the NEW_FROM_HOME action and the exported file's URI.
            assertEquals(Actions.NEW_FROM_HOME, args["action"])
            assertSticker(args.getParcelable("stickerUri")!!)
        }
    }

    @Test
    fun aNewStickerFromOneOfMyPacksGoesStraightIntoThatPack() {
        val pack = user.myPack("mine", name = "Mine")
        val grid = myPackGrid()
        // The grid's add tile at position 0 opens the sheet whose option1 starts a new sticker.
        user.activity.crop(solid(300, 200, Color.RED)) { grid.click(0); user.activity.sheetOption(R.id.option1) }
        user.activity.skipToEditor().let { host ->
            // the photo shows once Fresco has loaded it and faded it in (drawn as the screen would draw it)
            waitFor("the photo") {
                host.editor.currentImage!!.run {
                    // The image view is drawn into a bitmap at least 1x1, because createBitmap
                    // rejects a zero size. The looper clock then advances 100 ms so any fade-in
                    // keeps progressing between polls, and only a pure red centre pixel passes.
                    val shown = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    shown.getPixel(shown.width / 2, shown.height / 2) == Color.RED
                }
            }
            val (screen, bundle) = save(host)
            assertEquals(R.id.addStickerToPackFragment, screen)
            val args = AddStickerToPackFragmentArgs.fromBundle(bundle)
            assertEquals(pack.identifier, args.pack!!.identifier)
            // Without a sticker argument, the add screen receives a new sticker for the chosen
            // pack.
            assertNull(args.sticker)
            assertSticker(args.stickerUri!!)
            // the photo is in the sticker's pixels
            assertEquals(Color.RED, BitmapFactory.decodeFile(args.stickerUri!!.path).getPixel(256, 256))
        }
    }

    @Test
    fun oneOfMyPacksStickersEditedGoesBackIntoThatPackInItsPlace() {
        user.myPack("mine", name = "Mine")
        // the sticker as the editor saved it: a 512x512 WebP
        File(user.activity.filesDir, "stickerpacks/mine/0.webp").outputStream().use { solid(512, 512, Color.RED).compress(Bitmap.CompressFormat.WEBP, 90, it) }
        val grid = myPackGrid()
        // Position 0 is the add tile, so index 1 is the pack's first sticker.
        val mine = grid.items()[1] as Sticker
        grid.click(1)
        // the edit button asks for a second tap
        repeat(2) { click(user.activity.top().requireView().findViewById<View>(R.id.edit_button)) }
        EditorHost(user.activity).let { host ->
            assertEquals(app.getString(R.string.editor_save), host.binding.saveButton.text.toString())
            val (screen, bundle) = save(host)
            assertEquals(R.id.addStickerToPackFragment, screen)
            val args = AddStickerToPackFragmentArgs.fromBundle(bundle)
            // The edited sticker itself is passed on, so it can take its old place in the pack.
            assertEquals(mine, args.sticker)
            assertSticker(args.stickerUri!!)
        }
    }

    @Test
    fun aStickerEditedFromItsDetailsGoesToChoosingAPack() {
        // From the details screen, a single direct click on the edit button opens the editor.
        user.standIn.openStickerDetails(user.activity).requireView().findViewById<View>(R.id.edit_button).performClick()
        EditorHost(user.activity).let { host ->
            val (screen, args) = save(host)
            assertEquals(R.id.choosePackFragment, screen)
            assertSticker(args.getParcelable("stickerUri")!!)
        }
    }

    @Test
    fun aDetailedStickerIsReencodedUntilItFitsUnder100K() {
        val host = user.activity.apply { crop(solid(64, 64, Color.RED)) { newSticker(R.id.option1) } }.skipToEditor()
        // noise does not compress: at quality 100 it is far over 100 KB
        val random = Random(1)
        // The fixed seed 1 makes the noise the same on every run, and or-ing 0xFF into the top
        // byte makes every one of the 262 144 pixels opaque.
        val noise = Bitmap.createBitmap(IntArray(512 * 512) { random.nextInt() or (0xFF shl 24) }, 512, 512, Bitmap.Config.ARGB_8888)
        assertTrue(java.io.ByteArrayOutputStream().also { noise.compress(Bitmap.CompressFormat.WEBP, 100, it) }.size() > 100 * 1024)
        // The compressor is called directly on the noise bitmap; the !! fails the test if it
        // returns null.
        val file = EditorFragment.compressStickerToFile(host.fragment, noise)!!
        assertSticker(Uri.fromFile(file))
    }
}
