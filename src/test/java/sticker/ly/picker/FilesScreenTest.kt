/*
 * Tests the in-app files screen built on MediaStore images. The test registers its own content
 * provider that serves three images in two folders. It grants image read permission and opens
 * Files from the new-sticker sheet. It then checks the folder list and the images in each folder,
 * and finally a multi-selection that goes on to choosing a pack.
 */
package sticker.ly.picker

import android.Manifest
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sticker.ly.R
import sticker.ly.data.LocalFolderModel
import sticker.ly.frg.FilesFragment
import sticker.ly.mypacks.MyPacksApp

/** The in-app files screen over the device's MediaStore images. */
@RunWith(RobolectricTestRunner::class)
class FilesScreenTest {
    @get:Rule val app = MyPacksApp()

    /**
     * Throws if the row at that position has not been laid out yet, which is why callers wait for
     * a view holder first.
     */
    private fun item(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun foldersAreListedWithRecentFirstAndAMultiSelectionGoesToChoosingAPack() {
        // Clears images left by earlier tests and registers the provider under the MediaStore
        // authority.
        TestMediaStore.install()
        // The dates are 300, 200 and 100, so newest first gives a, b, c. a and c share bucket 10,
        // named Camera.
        val a = TestMediaStore.add("a.png", "Camera", 10, 300, image(20, 20))
        val b = TestMediaStore.add("b.png", "Screenshots", 20, 200, image(20, 20))
        val c = TestMediaStore.add("c.png", "Camera", 10, 100, image(20, 20))
        // the user lets the app read the images, then taps Files in the new sticker sheet
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val h = app.activity
        h.newSticker(R.id.option2)
        waitFor { h.destination == R.id.filesFragment }
        val f = h.top() as FilesFragment
        // Three folders (Recent, Camera and Screenshots), and the files list starts out with all
        // three images.
        waitFor { f.folderAdapter.itemCount == 3 && f.filesAdapter.itemCount == 3 }
        val folders = (0 until 3).map { f.folderAdapter.getItem(it) as LocalFolderModel }
        assertEquals(listOf("Recent", "Camera", "Screenshots"), folders.map { it.name })
        // Recent holds every image, newest first.
        assertEquals(listOf(a, b, c), folders[0].pictureContentList.map { it.uri })
        assertEquals(listOf(a, c), folders[1].pictureContentList.map { it.uri })

        // the folder list opens from the folder button; a folder shows its images
        f.binding!!.dirButton.performClick()
        waitFor { f.binding!!.dirList.findViewHolderForAdapterPosition(1) != null }
        // Rows accept one tap per second, so a second of device time passes before the tap.
        tapLater()
        item(f.binding!!.dirList, 1).performClick()
        // Camera holds two images, a and c.
        waitFor { f.filesAdapter.itemCount == 2 && f.binding!!.filesList.findViewHolderForAdapterPosition(1) != null }
        assertEquals("Camera", f.binding!!.dirButton.text)

        // a long press starts the selection, a tap adds to it; next goes on with the selection
        item(f.binding!!.filesList, 0).performLongClick()
        // Without a second of delay, the tap right after the long press would be ignored.
        tapLater()
        item(f.binding!!.filesList, 1).performClick()
        waitFor { f.selectedImages.size == 2 }
        assertEquals("2", f.binding!!.selectedCount.text.toString())
        // with no pack of mine the choice goes on at once: its opening is seen with a listener
        val opened = mutableMapOf<Int, android.os.Bundle?>()
        // The listener records the arguments of every destination opened, in case the choose-pack
        // screen has already been replaced by the time the test looks.
        navhost.NavHostLookup.findNavController(h).addOnDestinationChangedListener { _, destination, args -> opened[destination.id] = args }
        f.binding!!.nextBtn.performClick()
        waitFor { R.id.choosePackFragment in opened }
        // The selected images are passed on in list order, a then c.
        assertArrayEquals(arrayOf<Uri>(a, c), opened.getValue(R.id.choosePackFragment)!!.getParcelableArray("stickersUris"))
        // close ends the selection
        f.binding!!.closeBtn.performClick()
        waitFor { f.selectedImages.isEmpty() }
    }
}
