/*
 * Tests the details of one of my packs. open() makes a pack p1 named Cats with two stickers and
 * waits for its grid. The tests then check the grid's layout, the WhatsApp, sticker and add-tile
 * clicks, editing through the update sheet, and deleting after a confirmation dialog. A full pack
 * of 30 is set up on its own to show that the add tile is dropped. Storage is checked through the
 * DAO and the pack's folder, and the screen through the grid and the title.
 */
package sticker.ly.mypacks

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import sticker.ly.R
import sticker.ly.browse.click
import sticker.ly.browse.waitFor
import sticker.ly.data.BlankModel
import sticker.ly.data.Sticker
import sticker.ly.frg.MyPackDetailsFragment
import sticker.ly.start.idle

@RunWith(RobolectricTestRunner::class)
class MyPackDetailsTest {
    @get:Rule val app = MyPacksApp()

    private fun open(): Pair<MyPackDetailsFragment, RecyclerView> {
        app.myPack("p1", stickers = 2, name = "Cats")
        val fragment = app.openMyPack("p1") as MyPackDetailsFragment
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.myPackDetailsRecyclerview)
        // Four items: the add tile, the two stickers and the trailing blank row.
        waitFor("stickers") { grid.adapter?.itemCount == 4 }
        return fragment to grid
    }

    @Test
    fun detailsShowTrayAndStickersAndOpenAddStickerStickerAndWhatsApp() {
        val (fragment, grid) = open()
        val view = fragment.requireView()
        assertEquals("Cats", view.findViewById<TextView>(R.id.item_title).text)
        // the add tile first (fewer than 30 stickers), then the stickers, then the blank row
        val items = grid.items()
        assertEquals(true, (items[0] as Sticker).isAddSticker)
        // The stickers' order isn't fixed, so they are compared as a set.
        assertEquals(setOf("0.webp", "1.webp"), items.subList(1, 3).map { (it as Sticker).fileName }.toSet())
        assertEquals(true, items[3] is BlankModel)

        view.findViewById<android.view.View>(R.id.add_to_whatsapp_button2).performClick()
        idle()
        // The add button starts a chooser; the WhatsApp intent is its EXTRA_INTENT and names p1.
        val wa = shadowOf(app.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("com.whatsapp.intent.action.ENABLE_STICKER_PACK", "p1"), listOf(wa.action, wa.getStringExtra("sticker_pack_id")))

        // Index 1 is the first sticker, since the add tile is at 0.
        grid.click(1)
        assertEquals(R.id.myStickerDetailsFragment, app.nav.currentDestination!!.id)
        assertEquals("p1", (app.nav.currentBackStackEntry!!.arguments!!.get("st") as Sticker).packId)
        app.nav.popBackStack()
        idle()
        // The grid is looked up again after returning instead of being reused from before.
        val again = fragment.requireView().findViewById<RecyclerView>(R.id.myPackDetailsRecyclerview)
        waitFor("stickers again") { again.adapter?.itemCount == 4 }
        // Index 0 is the add tile, which opens the new-sticker picker.
        again.click(0)
        assertEquals(R.id.newStickerPickerFragment, app.nav.currentDestination!!.id)
    }

    @Test
    fun aFullPackOf30StickersOffersNoAddTile() {
        app.myPack("full", stickers = 30)
        val fragment = app.openMyPack("full") as MyPackDetailsFragment
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.myPackDetailsRecyclerview)
        // 31 items for 30 stickers: compared with 4 items for 2 stickers above, the add tile is
        // the one dropped.
        waitFor("stickers") { grid.adapter?.itemCount == 31 }
        assertFalse(grid.items().any { it is Sticker && it.isAddSticker })
    }

    @Test
    fun editChangesNameAndPublisherAndKeepsTheStickers() {
        val (fragment, grid) = open()
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.update_item))
        idle()
        // The update sheet is the current fragment after the menu click.
        val sheet = app.current().requireView()
        sheet.findViewById<TextInputEditText>(R.id.pack_name_editor).setText("Dogs")
        sheet.findViewById<TextInputEditText>(R.id.author_editor).setText("Bob")
        // The sheet's add_to_whatsapp button saves the edit.
        sheet.findViewById<android.view.View>(R.id.add_to_whatsapp).performClick()
        waitFor("edited pack") { runBlocking { app.dao.findPack("p1") }!!.name == "Dogs" }
        assertEquals("Bob", runBlocking { app.dao.findPack("p1") }!!.publisher)
        waitFor("new title") { fragment.requireView().findViewById<TextView>(R.id.item_title).text == "Dogs" }
        assertEquals(2, runBlocking { app.dao.getStickers("p1") }.size)
        // The grid keeps its four items through the edit.
        assertEquals(4, grid.adapter!!.itemCount)
    }

    @Test
    fun deleteAsksFirstThenRemovesPackStickersAndFolder() {
        val (fragment, _) = open()
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.delete_item))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Nothing is deleted before the positive button, so the dialog's message is checked first.
        assertEquals(app.activity.getString(R.string.delete_pack_confirm), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("pack deleted") { runBlocking { app.dao.findPack("p1") } == null }
        assertEquals(0, runBlocking { app.dao.getStickers("p1") }.size)
        // The pack row, its stickers and its folder under stickerpacks are all gone.
        assertFalse(File(app.activity.filesDir, "stickerpacks/p1").exists())
        // the screen closes once its pack is gone
        waitFor("back") { app.nav.currentDestination!!.id != R.id.myPackDetailsFragment }
    }
}
