/*
 * Drives the decoration panel end to end under Robolectric. A gallery photo goes through the crop
 * screen into the editor, and the test checks that an emoji tap and an image from a downloaded
 * collection each add exactly one layer to the sticker. The test media store is installed before
 * the activity starts so that the picked photo's URI resolves. The test then waits on the database
 * for the collection before touching any UI, and every step relies on the shared idle, waitFor,
 * click and clickItem helpers to drain the main looper between actions.
 */
package sticker.ly.editor

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.EmojisFragment
import app.editor.StickersListFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.browse.StandIn
import sticker.ly.db.StickersAppDatabase
import sticker.ly.frg.CropFragment
import sticker.ly.maker.frg.EditorFragment
import sticker.ly.picker.TestMediaStore
import sticker.ly.picker.image

@RunWith(RobolectricTestRunner::class)
class DecorationsTest {
    @get:Rule val standIn = StandIn()

    /**
     * The screen on top is the last fragment held by the child fragment manager of the home
     * activity's navigation host.
     */
    private fun HomeActivity.top() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment).childFragmentManager.fragments.last()

    @Test
    fun aCollectionsDownloadFillsItsPageAndItsImagesAndTheEmojiTabAddItemsToTheSticker() {
        TestMediaStore.install()
        // The returned URI is handed back below as the gallery's answer to the picker request.
        val photo = TestMediaStore.add("cat.png", "Camera", 1, 100, image(300, 300))
        val activity = standIn.start().get()
        // the first launch stores the packs service's decoration collections (Remote Config's decVer)
        waitFor("the collections") { runBlocking { StickersAppDatabase.getInstance(app).getDao().getCollection("stars") } != null }

        // a new sticker from a gallery image, the whole image kept: the editor
        activity.binding.floatingActionButton.performClick()
        // Idling attaches the sheet opened by the floating button before its option1 view is
        // looked up.
        idle()
        activity.top().requireView().findViewById<View>(R.id.option1).performClick()
        // Robolectric records the picker intent instead of launching it. Replying to that recorded
        // intent with RESULT_OK and the photo URI plays the gallery's result.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(photo))
        // Waits until the crop screen is on top and its crop view reports a whole-image rectangle,
        // so the skip press has a loaded image to keep.
        waitFor("the crop screen") { (activity.top() as? CropFragment)?.binding?.cropImageView?.wholeImageRect != null }
        (activity.top() as CropFragment).binding!!.skipButton.performClick()
        // Two tabs means the emoji tab plus the one stored collection, which is why pager index 1
        // below is the collection's page.
        waitFor("the editor's tabs") { (activity.top() as? EditorFragment)?.stickerAdapter?.itemCount == 2 }
        val editor = activity.top() as EditorFragment
        click(editor.binding!!.edBtnEmoji)
        assertEquals(View.VISIBLE, editor.binding!!.stickersView.visibility)
        // This is the layer count before any decoration, so each later assertion checks that
        // exactly one view was added.
        val layers = editor.stickerEditor!!.views.size

        // the emoji tab comes first
        val emojis = editor.childFragmentManager.fragments.filterIsInstance<EmojisFragment>().single()
        // Taps the emoji at position 1 of the emoji list.
        clickItem(emojis.emojisList!!, 1)
        assertEquals(layers + 1, editor.stickerEditor!!.views.size)

        // then the collection's page: its download button fetches its images into dec_packs/<packageID>/
        editor.binding!!.stickersPager.currentItem = 1
        idle()
        val page = editor.childFragmentManager.fragments.filterIsInstance<StickersListFragment>().single()
        val button = page.requireView().findViewById<View>(R.id.download_free_btn)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        val grid = page.requireView().findViewById<RecyclerView>(R.id.stickers_list_list)
        waitFor("the collection's images") { grid.adapter?.itemCount == 2 }
        // The two images land under the app's files dir, in a folder named by the collection id
        // "stars".
        assertEquals(listOf("1.webp", "2.webp"), File(app.filesDir, "dec_packs/stars").list()!!.sorted())
        assertEquals(View.GONE, button.visibility)
        // Once the download has finished, tapping the grid's first image adds the second layer.
        clickItem(grid, 0)
        assertEquals(layers + 2, editor.stickerEditor!!.views.size)
    }
}
