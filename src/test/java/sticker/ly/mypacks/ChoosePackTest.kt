/*
 * Covers choosing a pack for new stickers. choose() picks two images through the new-sticker
 * button's Gallery option and returns the pack chooser. From there, a pack with room, a fresh
 * default pack or the new-pack button carries the images on, each checked through the destination
 * and its arguments. A last test covers the bottom sheet reached from a catalogue sticker, which
 * hands the chosen pack back to the sticker's details for the WhatsApp request. Packs too full for
 * the stickers are left out of both choosers.
 */
package sticker.ly.mypacks

import android.net.Uri
import android.content.ClipData
import android.content.Intent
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
import sticker.ly.util.Actions
import org.robolectric.Shadows.shadowOf
import sticker.ly.details.chosen
import sticker.ly.details.openStickerDetails
import sticker.ly.picker.TestMediaStore
import sticker.ly.picker.forgetFileProviderRoots
import sticker.ly.picker.galleryReturns
import sticker.ly.picker.sheetOption
import sticker.ly.start.idle

@RunWith(RobolectricTestRunner::class)
class ChoosePackTest {
    @get:Rule val app = MyPacksApp()

    /**
     * Two content URIs whose order the arguments must keep, because stickersUris is compared with
     * them as a list.
     */
    private val uris = arrayOf(Uri.parse("content://media/external/images/media/1"), Uri.parse("content://media/external/images/media/2"))

    /** The new-sticker button, Gallery, two images picked: the choice of a pack for them. */
    private fun choose(): androidx.fragment.app.Fragment {
        forgetFileProviderRoots()
        TestMediaStore.install()
        app.activity.binding.floatingActionButton.performClick()
        idle()
        app.activity.sheetOption(R.id.option1)
        // with no pack of mine the screen goes on at once: its opening is seen with a listener
        val opened = mutableMapOf<Int, android.os.Bundle?>()
        app.nav.addOnDestinationChangedListener { _, destination, args -> opened[destination.id] = args }
        app.activity.galleryReturns(Intent().apply { clipData = ClipData.newRawUri(null, uris[0]).apply { addItem(ClipData.Item(uris[1])) } })
        waitFor("choose pack") { R.id.choosePackFragment in opened }
        // getValue throws if the chooser never opened; its arguments carry NEW_FROM_HOME.
        assertEquals(Actions.NEW_FROM_HOME, opened.getValue(R.id.choosePackFragment)!!.get("action"))
        return app.current()
    }

    @Test
    fun pickingOneOfMyPacksWithRoomHandsItAndTheImagesToAddStickers() {
        app.myPack("a", stickers = 3)
        app.myPack("nearlyFull", stickers = 29) // no room for two more
        val fragment = choose()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.items_list)
        // Elvis binds tighter than >, so a missing adapter counts as 0 items.
        waitFor("my packs") { list.adapter?.itemCount ?: 0 > 0 }
        // Only a is offered: nearlyFull would hold 29 + 2 = 31 stickers, above the 30 that the
        // full-pack checks use.
        assertEquals(listOf("a"), list.items().map { (it as StickerPack).identifier })
        // add stickers may already have ended (these images can't be read) once the click is handled
        val opened = mutableMapOf<Int, android.os.Bundle?>()
        app.nav.addOnDestinationChangedListener { _, destination, args -> opened[destination.id] = args }
        list.click(0)
        // Read from the listener's map, since currentDestination may already have moved on.
        val args = opened.getValue(R.id.addStickerToPackFragment)!!
        assertEquals("a", (args.get("pack") as StickerPack).identifier)
        // The arguments carry the two picked URIs in the order they were picked.
        assertEquals(uris.toList(), args.getParcelableArray("stickersUris")!!.toList())
    }

    @Test
    fun withNoPackOfMineANewDefaultPackIsMadeForTheImages() {
        choose()
        // the new pack goes to add stickers (these images can't be read: none is added) and the flow ends
        waitFor("the end of adding") { app.nav.currentDestination!!.id !in setOf(R.id.choosePackFragment, R.id.addStickerToPackFragment) }
        // The single pack below 30 stickers is the one made for the images.
        val pack = runBlocking { app.dao.getStaticPacksBelowCount("0", 30) }.single()
        assertEquals(listOf(app.activity.getString(R.string.default_pack_name, 1), "-"), listOf(pack.name, pack.publisherOwner))
    }

    @Test
    fun newPackButtonOpensNewPackWithTheImages() {
        app.myPack("a")
        val fragment = choose()
        val button = fragment.requireView().findViewById<android.view.View>(R.id.newPackButton)
        // The button shows only once the list is shown, so the test waits for it before clicking.
        waitFor("list shown") { button.visibility == android.view.View.VISIBLE }
        button.performClick()
        assertEquals(R.id.newPackFragment, app.nav.currentDestination!!.id)
        assertEquals(Actions.NEW_FROM_HOME, app.nav.currentBackStackEntry!!.arguments!!.get("action"))
    }

    @Test
    fun bottomSheetChoiceGoesBackToTheScreenThatAsked() {
        app.myPack("pack1")
        app.myPack("full", stickers = 30)
        // a catalogue sticker's add button, with packs of mine: the sheet to choose one
        app.standIn.openStickerDetails(app.activity).requireView().findViewById<android.view.View>(R.id.add_to_whatsapp_button3).performClick()
        waitFor("pack chooser") { app.nav.currentDestination!!.id == R.id.chooseBottomPackFragment }
        assertEquals(Actions.ADD_TO, app.nav.currentBackStackEntry!!.arguments!!.get("action"))
        val sheet = app.current()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.items_list)
        waitFor("my packs") { list.adapter?.itemCount ?: 0 > 0 }
        // full, at 30 stickers, is not offered.
        assertEquals(listOf("pack1"), list.items().map { (it as StickerPack).identifier })
        list.click(0)
        // Choosing closes the sheet and returns to the sticker's details instead of going on.
        waitFor("sheet closed") { app.nav.currentDestination!!.id == R.id.stickerDetailsFragment }
        // the sticker's details got the pack: they add the sticker to it and offer it to WhatsApp
        waitFor("WhatsApp asked") { shadowOf(app.activity).peekNextStartedActivityForResult() != null }
        // The activity started for a result carries, through chosen(), an intent that names pack1
        // as the sticker pack.
        assertEquals("pack1", shadowOf(app.activity).nextStartedActivityForResult.intent.chosen().getStringExtra("sticker_pack_id"))
    }
}
