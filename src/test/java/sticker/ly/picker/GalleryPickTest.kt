/*
 * Tests picking from the gallery through the new-sticker sheet. A single image goes to cropping as
 * a temporary PNG. Several images go to choosing a pack, and more than 30 are refused. When the
 * images are added to one of my packs, the stickers already in it count toward that limit. The
 * test answers the gallery request itself with a data URI for one image, or with ClipData for
 * several.
 */
package sticker.ly.picker

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.browse.click
import sticker.ly.data.StickerPack
import sticker.ly.mypacks.MyPacksApp
import sticker.ly.start.idle
import sticker.ly.util.Actions

/** Images picked from the gallery through the new sticker sheet. */
@RunWith(RobolectricTestRunner::class)
class GalleryPickTest {
    @get:Rule val app = MyPacksApp()

    /**
     * Clears FileProvider's cached folders and installs an empty MediaStore before the activity is
     * used.
     */
    private fun open(): HomeActivity {
        forgetFileProviderRoots()
        TestMediaStore.install()
        return app.activity
    }

    /** Taps Gallery in the new sticker sheet and has the gallery return uris. */
    private fun HomeActivity.pick(uris: List<Uri>) {
        binding.floatingActionButton.performClick()
        idle()
        pickInSheet(uris)
    }

    private fun HomeActivity.pickInSheet(uris: List<Uri>) {
        sheetOption(R.id.option1)
        val data = Intent()
        // One URI goes in data. Several go in clipData, with the first one creating it and the
        // rest appended in order.
        if (uris.size == 1) data.data = uris[0]
        else data.clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        galleryReturns(data)
    }

    /**
     * Numbered content URIs that are never added to the store, so opening any of them fails.
     */
    private fun uris(n: Int) = (1..n).map { Uri.parse("content://media/external/images/media/$it") }

    @Test
    fun oneImageIsSavedAsATempPngAndGoesToCrop() {
        val h = open()
        val uri = TestMediaStore.add("cat.png", "Camera", 1, 100, image(40, 20))
        h.pick(listOf(uri))
        waitFor { h.destination == R.id.cropFragment }
        val saved: Uri = h.arguments.getParcelable("imageUri")!!
        // The picked image is copied into a file served through the app's own provider authority.
        assertEquals("sticker.ly.provider", saved.authority)
        val file = saved.lastPathSegment!!
        assert(file.startsWith("TEMP_") && file.endsWith(".png")) { file }
        val png = decode(saved)
        assertEquals(40, png.width)
        // Pixel (30, 10) is in the right half of the 40 x 20 image (x 20 and over), so it is blue
        // in both images.
        assertEquals(image(40, 20).getPixel(30, 10), png.getPixel(30, 10))
        assertEquals(Actions.NEW_FROM_HOME, h.arguments.getSerializable("action"))
    }

    @Test
    fun severalImagesGoToChoosingAPackButMoreThan30AreRefused() {
        val h = open()
        // 31 images is one over the limit of 30. A toast is shown and the screen stays on
        // categories.
        h.pick(uris(31))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.max_photos_selected), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.catsFragment, h.destination)

        // with no pack of mine the choice goes on at once: its opening is seen with a listener
        val opened = mutableMapOf<Int, android.os.Bundle?>()
        navhost.NavHostLookup.findNavController(h).addOnDestinationChangedListener { _, destination, args -> opened[destination.id] = args }
        h.pick(uris(2))
        waitFor { R.id.choosePackFragment in opened }
        val args = opened.getValue(R.id.choosePackFragment)!!
        assertArrayEquals(uris(2).toTypedArray(), args.getParcelableArray("stickersUris"))
        // A multi-pick sends only the array of URIs; the single stickerUri argument stays unset.
        assertEquals(null, args.get("stickerUri"))
    }

    @Test
    fun addingToAPackCountsTheStickersAlreadyInIt() {
        // one of my packs with 25 stickers: its add tile in the pack's details opens the sheet
        val pack = app.myPack("p1", stickers = 25)
        val h = open()
        h.binding.navView.selectedItemId = R.id.myPacksFragment
        idle()
        val packs = h.top().requireView().findViewById<RecyclerView>(R.id.myPacksRecyclerview)
        waitFor { packs.adapter?.itemCount == 1 }
        packs.click(0)
        // Waits for the details grid and taps its first tile, the add tile; the grid is looked up
        // again on each call because the screen is rebuilt.
        val addTile = {
            val grid = h.top().requireView().findViewById<RecyclerView>(R.id.myPackDetailsRecyclerview)
            waitFor { grid.adapter?.itemCount == 27 }
            grid.click(0)
        }
        addTile()
        h.pickInSheet(uris(6))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // Refused: the pack's details screen stays on top.
        assertEquals(R.id.myPackDetailsFragment, h.destination)

        // add stickers ends at once (no such images): its opening is seen with a listener
        val opened = mutableMapOf<Int, android.os.Bundle?>()
        navhost.NavHostLookup.findNavController(h).addOnDestinationChangedListener { _, destination, args -> opened[destination.id] = args }
        addTile()
        h.pickInSheet(uris(5))
        waitFor { R.id.addStickerToPackFragment in opened }
        val args = opened.getValue(R.id.addStickerToPackFragment)!!
        assertEquals(pack.identifier, (args.getSerializable("pack") as StickerPack).identifier)
        // All five URIs are passed on with the chosen pack.
        assertEquals(5, args.getParcelableArray("stickersUris")!!.size)
    }
}
