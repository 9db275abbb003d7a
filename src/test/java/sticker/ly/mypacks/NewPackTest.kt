package sticker.ly.mypacks

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sticker.ly.R
import sticker.ly.browse.waitFor
import sticker.ly.data.StickerPack
import sticker.ly.details.chosen
import sticker.ly.details.openStickerDetails
import sticker.ly.start.idle
import sticker.ly.util.Actions

@RunWith(RobolectricTestRunner::class)
class NewPackTest {
    @get:Rule val app = MyPacksApp()

    /**
     * This is kept between create calls in one test, so the second call reuses the open details
     * screen and does not seed "mine" again.
     */
    private var details: Fragment? = null

    /**
     * This is read before and after each creation; the new pack is the difference between the two
     * reads.
     */
    private fun myPacks() = runBlocking { app.dao.getStaticPacksBelowCount("mine", 30) }

    /** A catalogue sticker's add button, the chooser of my packs, its new-pack button: the new pack once it is made. */
    private fun create(name: String, author: String): StickerPack {
        // On first use, this seeds "mine" with one sticker and opens a catalogue sticker's details
        // through standIn.
        val details = details ?: app.myPack("mine", stickers = 1).let { app.standIn.openStickerDetails(app.activity) }.also { details = it }
        val before = myPacks().map { it.identifier }
        details.requireView().findViewById<View>(R.id.add_to_whatsapp_button3).performClick()
        waitFor("pack chooser") { app.nav.currentDestination!!.id == R.id.chooseBottomPackFragment }
        (app.current() as DialogFragment).dialog!!.findViewById<View>(R.id.newPackButton).performClick()
        waitFor("new pack screen") { app.nav.currentDestination!!.id == R.id.newPackFragment }
        assertEquals(Actions.ADD_TO, app.nav.currentBackStackEntry!!.arguments!!.get("action"))
        val view = app.current().requireView()
        val nameEditor = view.findViewById<TextInputEditText>(R.id.pack_name_editor)
        // The hint is set only after the screen opens, so the test waits for it before typing.
        waitFor("numbered default name") { nameEditor.hint != null }
        nameEditor.setText(name)
        view.findViewById<TextInputEditText>(R.id.author_editor).setText(author)
        view.findViewById<View>(R.id.add_to_whatsapp).performClick()
        // the new pack goes back to the screen that asked for it, which adds the sticker and offers the pack to WhatsApp
        waitFor("WhatsApp asked") { shadowOf(app.activity).peekNextStartedActivityForResult() != null }
        val id = shadowOf(app.activity).nextStartedActivityForResult.intent.chosen().getStringExtra("sticker_pack_id")!!
        // Exactly one new id appears, and it equals the id sent in the WhatsApp request.
        assertEquals(listOf(id), myPacks().map { it.identifier } - before.toSet())
        return runBlocking { app.dao.findPack(id) }!!
    }

    @Test
    fun newPackIsSavedAsMyPackAndHandedBack() {
        val pack = create("Cats", "Ann")
        assertEquals(listOf("Cats", "Ann", "-"), listOf(pack.name, pack.publisher, pack.publisherOwner))
        // The tray is served by the sticker content provider under stickers_asset/<id>/tray.webp.
        assertEquals("content://sticker.ly.stickercontentprovider/stickers_asset/${pack.identifier}/tray.webp", pack.trayImageUrl)
    }

    @Test
    fun emptyNameTakesTheNumberedDefaultAndEmptyAuthorTheDefaultPublisher() {
        // my packs are counted ("mine" is the first), not the catalogue's (the new packs that came with the first start)
        val pack = create("", "")
        // With "mine" as my first pack, the first unnamed pack gets number 2 and the next one gets
        // number 3.
        assertEquals(app.activity.getString(R.string.default_pack_name, 2), pack.name)
        assertEquals(app.activity.getString(R.string.default_publisher), pack.publisher)
        assertEquals(app.activity.getString(R.string.default_pack_name, 3), create("", "").name)
    }

    @Test
    fun aNewPackForASticker() {
        app.myPack("from", stickers = 1)
        // my sticker's copy button, with no other pack of mine: the offer to make one
        app.openMySticker("from", "0.webp").requireView().findViewById<View>(R.id.copy_button).callOnClick()
        waitFor("offer") { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Actions.COPY, app.nav.currentBackStackEntry!!.arguments!!.get("action"))
        val sheet = app.current() as DialogFragment
        val nameEditor = sheet.requireView().findViewById<TextInputEditText>(R.id.pack_name_editor)
        waitFor("numbered default name") { nameEditor.hint != null }
        nameEditor.setText("Copies")
        sheet.requireView().findViewById<View>(R.id.add_to_whatsapp).performClick()
        // the pack is made, then the sticker is added to it
        waitFor("sticker in the new pack") {
            // Polls until the query's only pack holds exactly one sticker, which shows the copy
            // went into the new pack.
            runBlocking { app.dao.getStaticPacksBelowCount("from", 30) }.singleOrNull()?.let { runBlocking { app.dao.getStickers(it.identifier) }.size } == 1
        }
        assertEquals("Copies", runBlocking { app.dao.getStaticPacksBelowCount("from", 30) }.single().name)
    }
}
