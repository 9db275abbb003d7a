/*
 * Tests the My packs screen end to end, with a fresh MyPacksApp for each test. The tests cover the
 * row buttons and where each leads, and the add flow both when the pack's files are present and
 * when its download fails. They also cover the menu item that imports packs left in old-format
 * folders. openMyPacks and back read the RecyclerView again from the fragment's view, because
 * coming back to the screen rebuilds its views.
 */
package sticker.ly.mypacks

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sticker.ly.R
import sticker.ly.browse.click
import sticker.ly.browse.waitFor
import sticker.ly.data.StickerPack
import sticker.ly.frg.AddToWhatsAppFragment
import sticker.ly.frg.MyPacksFragment

@RunWith(RobolectricTestRunner::class)
class MyPacksListTest {
    @get:Rule val app = MyPacksApp()

    private fun openMyPacks(): Pair<MyPacksFragment, RecyclerView> {
        app.activity.binding.navView.selectedItemId = R.id.myPacksFragment
        sticker.ly.start.idle()
        val fragment = app.current() as MyPacksFragment
        return fragment to fragment.requireView().findViewById(R.id.myPacksRecyclerview)
    }

    @Test
    fun listShowsMyPacksAndItsButtonsFavouriteShareAddAndOpen() {
        val pack = app.myPack("mine1")
        // This is a var because returning from the add screen yields a new MyPacksFragment, whose
        // list must be read again.
        var (fragment, list) = openMyPacks()
        // only my packs (publisher owner "-"), not the catalogue's
        waitFor("my packs") { list.adapter!!.itemCount == 1 }
        assertEquals("mine1", (list.items()[0] as StickerPack).identifier)

        list.click(0, R.id.likePack)
        // The favourite tap is checked in Room, polling until isFavorite turns true.
        waitFor("favourite") { runBlocking { app.dao.findPack("mine1") }!!.isFavorite }

        // add: the real screen; my pack is on the device, so WhatsApp is asked at once, and its cancel comes back here
        list.click(0, R.id.add_to_whatsapp_button3)
        val add = app.current() as AddToWhatsAppFragment
        val request = app.whatsAppRequest(pack)
        // With the pack's files present no download runs, so the progress bar stays hidden.
        assertEquals(View.GONE, add.requireView().findViewById<View>(R.id.downloadProgress).visibility)
        // A cancelled result from the request ends the add screen, which pops back to My packs.
        shadowOf(app.activity).receiveResult(request, Activity.RESULT_CANCELED, null)
        waitFor("back on my packs") { app.current() is MyPacksFragment }
        fragment = app.current() as MyPacksFragment
        list = fragment.requireView().findViewById(R.id.myPacksRecyclerview)
        waitFor("my packs again") { list.adapter!!.itemCount == 1 }

        list.click(0)
        assertEquals(R.id.myPackDetailsFragment, app.nav.currentDestination!!.id)
        assertEquals("mine1", (app.current().requireArguments().get("pack") as StickerPack).identifier)
        app.nav.popBackStack()
        list = back(fragment)
        list.click(0, R.id.sharePack)
        assertEquals(R.id.packShareFragment, app.nav.currentDestination!!.id)
        assertEquals("mine1", (app.current().requireArguments().get("pack") as StickerPack).identifier)
        app.nav.popBackStack()
        back(fragment)
    }

    /** The list again, once the screen is shown anew. */
    private fun back(fragment: MyPacksFragment): RecyclerView {
        // Idling first lets the pop finish, so requireView returns the rebuilt view and not the
        // one from before navigating away.
        sticker.ly.start.idle()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.myPacksRecyclerview)
        waitFor("my packs") { list.adapter!!.itemCount == 1 }
        return list
    }

    /** The one test here that starts WorkManager: it outlives a test in its JVM, with that test's files. */
    @Test
    fun addingAPackTheServerDoesNotKnowShowsTheErrorAndGoesBack() {
        // Room holds the pack and its stickers, but its folder is deleted and its packUrl names a
        // zip the server lacks.
        app.myPackNotOnTheDevice("mine3", "no-such-pack")
        val (_, list) = openMyPacks()
        waitFor("my packs") { list.adapter!!.itemCount == 1 }
        list.click(0, R.id.add_to_whatsapp_button3)
        assertTrue(app.current() is AddToWhatsAppFragment)
        // The download fails, so the add screen leaves on its own, shows the error toast and never
        // starts the WhatsApp request.
        waitFor("back on my packs") { app.current() is MyPacksFragment }
        assertEquals(app.activity.getString(R.string.error_downloading_pack), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app.activity).nextStartedActivityForResult)
    }

    @Test
    fun downloadItemBringsBackThePacksOfTheOldVersionAndKeepsStoredPacksStickersOnce() {
        // This builds an old-format folder: a tray and one sticker of 8 bytes each, plus a
        // contents.json naming that sticker, with no Room rows for it.
        val dir = File(app.activity.filesDir, "stickerpacks/old1").apply { mkdirs() }
        listOf("tray.webp", "a.webp").forEach { File(dir, it).writeBytes(ByteArray(8) { 1 }) }
        File(dir, "contents.json").writeText("""{"sticker_packs":[{"identifier":"old1","name":"Old","publisher":"me","tray_image_file":"tray.webp","stickers":[{"image_file":"a.webp","emojis":["😀"]}]}]}""")
        app.myPack("mine1", stickers = 3) // stored already, with its folder
        val (_, list) = openMyPacks()
        shadowOf(app.activity).clickMenuItem(R.id.downloadItem)
        // The import adds old1 beside the one pack already listed, so the row count goes from 1 to
        // 2.
        waitFor("migrated pack") { list.adapter!!.itemCount == 2 }
        val old = list.items().map { it as StickerPack }.single { it.identifier == "old1" }
        // old1 becomes one of my packs, with its count taken from the single sticker in
        // contents.json.
        assertEquals(listOf("-", 1L), listOf(old.publisherOwner, old.stickersCount))
        waitFor("restored") { ShadowDialog.getLatestDialog()?.isShowing == false }
        // mine1 keeps exactly its three stickers: the import does not add them a second time, and
        // its count stays 3.
        assertEquals(listOf("0.webp", "1.webp", "2.webp"), runBlocking { app.dao.getStickers("mine1") }.map { it.fileName }.sorted())
        assertEquals(3L, runBlocking { app.dao.findPack("mine1") }!!.stickersCount)
    }
}
