/*
 * Tests adding stickers to my packs through the MyPacksApp rule and its DAO. In one test, images
 * picked from a test gallery become files and rows of an existing pack. In the others, one of my
 * stickers is added to another of my packs by ADD_TO, COPY or MOVE. addFromPack creates a source
 * pack 'from' and a target pack 'to', triggers the action and waits until the target holds two
 * stickers. Each test then checks what happened to the source pack, its files and its stored
 * sticker count.
 */
package sticker.ly.mypacks

import android.content.Intent
import android.content.ClipData
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Color
import android.net.Uri
import androidx.core.os.bundleOf
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sticker.ly.R
import sticker.ly.browse.waitFor
import sticker.ly.data.StickerPack
import sticker.ly.util.Actions
import sticker.ly.browse.click
import sticker.ly.picker.TestMediaStore
import sticker.ly.picker.forgetFileProviderRoots
import sticker.ly.picker.galleryReturns
import sticker.ly.picker.sheetOption

@RunWith(RobolectricTestRunner::class)
class AddStickersTest {
    @get:Rule val app = MyPacksApp()

    private fun stickers(id: String) = runBlocking { app.dao.getStickers(id) }

    /** An image in the device's gallery. */
    private fun image(name: String, color: Int): Uri =
        TestMediaStore.add(name, "Camera", 1, 100, Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(color) })

    @Test
    fun imagesBecomeStickersOfThePackThenItsDetailsOpen() {
        app.myPack("p1", stickers = 1) // My packs opens the details of a pack with stickers
        forgetFileProviderRoots()
        TestMediaStore.install()
        val uris = listOf(image("a.png", Color.RED), image("b.png", Color.BLUE))
        // the pack's add tile, Gallery in the sheet it opens, two images picked
        app.openMyPack("p1").requireView().findViewById<RecyclerView>(R.id.myPackDetailsRecyclerview).click(0)
        app.activity.sheetOption(R.id.option1)
        // The two images come back as ClipData, the multiple-selection form of a picker result,
        // rather than as a single data URI.
        app.activity.galleryReturns(Intent().apply { clipData = ClipData.newRawUri(null, uris[0]).apply { addItem(ClipData.Item(uris[1])) } })
        waitFor("adding") { app.nav.currentDestination!!.id == R.id.addStickerToPackFragment }
        assertEquals(Actions.NEW_FROM_MY_PACK, app.nav.currentBackStackEntry!!.arguments!!.get("action"))
        waitFor("pack details") { app.nav.currentDestination!!.id == R.id.myPackDetailsFragment }
        // A pack made by myPack with stickers = 1 is expected to hold 0.webp, so leaving it out
        // keeps only the stickers added from the gallery.
        val added = stickers("p1").filter { it.fileName != "0.webp" }
        assertEquals(2, added.size)
        // Each added sticker must have a non-empty file under filesDir/stickerpacks/p1, not only a
        // database row.
        added.forEach { assertTrue(File(app.activity.filesDir, "stickerpacks/p1/${it.fileName}").length() > 0) }
        // the details open on the pack with its new stickers counted
        assertEquals(2, app.nav.currentBackStackEntry!!.arguments!!.getInt("newItems"))
        // The pack's stored count grows from 1 to 3: the earlier sticker plus the two added.
        assertEquals(3L, runBlocking { app.dao.findPack("p1") }!!.stickersCount)
    }

    /** ADD_TO: no screen here hands one of my stickers to add stickers with it, so it is opened directly. */
    private fun addFromPack(action: Actions, stickersInFrom: Int = 2): StickerPack {
        app.myPack("from", stickers = stickersInFrom)
        val to = app.myPack("to", stickers = 1)
        val sticker = stickers("from").first { it.fileName == "0.webp" }
        if (action == Actions.ADD_TO) app.open(R.id.addStickerToPackFragment, bundleOf("pack" to to, "st" to sticker, "action" to action))
        else {
            // my sticker's copy or move button, then my other pack in the sheet
            app.openMySticker("from", "0.webp").requireView().findViewById<View>(if (action == Actions.COPY) R.id.copy_button else R.id.move_button).callOnClick()
            waitFor("my other packs") { app.nav.currentDestination!!.id == R.id.copyMoveStickerFragment }
            // The list is assigned inside the wait, so it is looked up again on each poll until
            // the sheet's view exists.
            var list: RecyclerView? = null // the sheet's list, once the sheet is shown
            // Exactly one item is expected, because 'to' is my only pack besides 'from'.
            waitFor("my other packs") { list = app.current().view?.findViewById(R.id.items_list); list?.adapter?.itemCount == 1 }
            list!!.click(0)
        }
        // Both paths end the same way: 'to' starts with one sticker, so a count of two means the
        // sticker has arrived.
        waitFor("sticker in the other pack") { stickers("to").size == 2 }
        return to
    }

    @Test
    fun addToCopiesTheStickerAndOffersThePackToWhatsApp() {
        addFromPack(Actions.ADD_TO)
        waitFor("WhatsApp asked") { shadowOf(app.activity).peekNextStartedActivity() != null }
        val wa = shadowOf(app.activity).nextStartedActivity
        // The started intent asks WhatsApp to enable the target pack, which it identifies by its
        // id 'to'.
        assertEquals(listOf<Any?>("com.whatsapp.intent.action.ENABLE_STICKER_PACK", "to"), listOf(wa.action, wa.getStringExtra("sticker_pack_id")))
        // ADD_TO leaves the source pack untouched, with both of its stickers still there.
        assertEquals(setOf("0.webp", "1.webp"), stickers("from").map { it.fileName }.toSet())
    }

    @Test
    fun copyKeepsTheStickerInTheFirstPack() {
        addFromPack(Actions.COPY)
        assertEquals(2, stickers("from").size)
    }

    @Test
    fun moveRemovesTheStickerFromTheFirstPack() {
        addFromPack(Actions.MOVE)
        // Moving removes both the row and the file of 0.webp from the source pack.
        waitFor("sticker gone from the first pack") { stickers("from").size == 1 && !File(app.activity.filesDir, "stickerpacks/from/0.webp").exists() }
        assertEquals("1.webp", stickers("from").single().fileName)
        assertEquals(1L, runBlocking { app.dao.findPack("from") }!!.stickersCount)
    }

    @Test
    fun movingThePacksOnlyStickerRemovesThePack() {
        addFromPack(Actions.MOVE, stickersInFrom = 1)
        // With stickersInFrom = 1 the move empties the source pack, so both the pack's row and its
        // whole directory must go.
        waitFor("first pack removed") { runBlocking { app.dao.findPack("from") } == null }
        assertFalse(File(app.activity.filesDir, "stickerpacks/from").exists())
    }
}
