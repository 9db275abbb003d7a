package sticker.ly.editor

import android.graphics.Color
import android.view.View
import app.callbacks.CropResultDirections
import app.callbacks.EmojisFragment
import app.editor.StickersListFragment
import java.io.File
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sticker.ly.db.StickersAppDatabase
import sticker.ly.maker.models.StickersCollection
import sticker.ly.util.Actions

@RunWith(RobolectricTestRunner::class)
class DecorationsTest {
    @After
    fun close() = EditorHost.closeAll()

    @Test
    fun aCollectionsImagesAndTheEmojiTabAddItemsToTheSticker() {
        // a downloaded collection: its row in Room and its images under filesDir/dec_packs/<packageID>/
        val hearts = StickersCollection(1, 1, 1, 3, 1, 1, 1, 2, 1.0, true, true, false, 0, "icon.webp", "hearts", "", "hearts/",
            "", "", "", "", "Hearts", emptyList(), emptyList(), emptyList(), "http://localhost/", Date())
        runBlocking { StickersAppDatabase.getInstance(app).getDao().insertCollections(listOf(hearts)) }
        val dir = File(app.filesDir, "dec_packs/hearts").apply { mkdirs() }
        File(imageFile("h1.png", 64, 64, Color.RED).path!!).copyTo(File(dir, "h1.png"))
        File(imageFile("h2.png", 64, 64, Color.MAGENTA).path!!).copyTo(File(dir, "h2.png"))
        File(dir, "contents.json").writeText("{}")

        val host = EditorHost(CropResultDirections(Actions.NEW_FROM_HOME, imageFile("crop.png", 300, 300, Color.RED), null, null, null).arguments)
        waitFor("the collection tabs") { host.fragment.stickerAdapter?.itemCount == 2 }
        click(host.binding.edBtnEmoji)
        assertEquals(View.VISIBLE, host.binding.stickersView.visibility)
        val layers = host.editor.views.size

        // the emoji tab comes first
        val emojis = host.page<EmojisFragment>()
        clickItem(emojis.emojisList!!, 1)
        assertEquals(layers + 1, host.editor.views.size)

        // then the collection's page, with its two images (not its .json)
        host.binding.stickersPager.currentItem = 1
        idle()
        val page = host.page<StickersListFragment>()
        val grid = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(sticker.ly.R.id.stickers_list_list)
        waitFor("the collection's images") { grid.adapter?.itemCount == 2 }
        clickItem(grid, 0)
        assertEquals(layers + 2, host.editor.views.size)
    }
}
