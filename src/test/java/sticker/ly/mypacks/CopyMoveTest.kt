/*
 * Checks the move flow from one of my stickers. The sheet it opens lists only my other packs with
 * room, under the move title. Picking one moves the sticker there and out of its first pack.
 */
package sticker.ly.mypacks

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sticker.ly.R
import sticker.ly.browse.click
import sticker.ly.browse.waitFor
import sticker.ly.data.StickerPack

@RunWith(RobolectricTestRunner::class)
class CopyMoveTest {
    @get:Rule val app = MyPacksApp()

    @Test
    fun moveOffersMyOtherPacksWithRoomAndMovesTheStickerToThePickedOne() {
        app.myPack("from", stickers = 2)
        app.myPack("to", stickers = 1)
        app.myPack("full", stickers = 30)
        // my sticker's move button
        app.openMySticker("from", "0.webp").requireView().findViewById<android.view.View>(R.id.move_button).callOnClick()
        // The sheet is recognised only by the current fragment no longer being the sticker's
        // details.
        waitFor("the picker") { app.current() !is sticker.ly.frg.MyStickerDetailsFragment }
        val sheet = app.current()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.items_list)
        waitFor("my other packs") { list.adapter!!.itemCount > 0 }
        assertEquals(app.activity.getString(R.string.move_to_title), sheet.requireView().findViewById<android.widget.TextView>(R.id.textView5).text)
        // neither the sticker's own pack nor a full one
        assertEquals(listOf("to"), list.items().map { (it as StickerPack).identifier })
        list.click(0)
        // to goes from one sticker to two.
        waitFor("moved") { runBlocking { app.dao.getStickers("to") }.size == 2 }
        // Waited for separately, because the removal from from is stored apart from the insert
        // into to.
        waitFor("gone from the first pack") { runBlocking { app.dao.getStickers("from") }.size == 1 }
    }
}
