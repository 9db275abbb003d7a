/*
 * Drives the sticker details screen that StandIn.openStickerDetails returns, opened on 1.webp of
 * the Cats pack. The tests cover liking, which is stored in the DAO by file name and pack id, and
 * saving through FakeMediaStore registered under the media authority. They also cover sharing
 * through a cache content URI, opening the editor with the downloaded bytes, and adding to
 * WhatsApp. The first add creates a user pack; later adds go through a pack chooser whose choice
 * comes back through the details entry's savedStateHandle. Other tests check related stickers, the
 * guide overlay that passes a tap to the add button, and the editor's collection tab buttons.
 */
package sticker.ly.details

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import app.callbacks.StickerCreatedDialogFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import navhost.NavHostLookup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import sticker.ly.R
import androidx.recyclerview.widget.RecyclerView
import sticker.ly.browse.StandIn
import sticker.ly.browse.click
import sticker.ly.browse.current
import sticker.ly.frg.StickerDetailsFragment
import sticker.ly.browse.offMain
import sticker.ly.browse.waitFor
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.data.StickerPass
import sticker.ly.db.StickersAppDatabase
import sticker.ly.start.idle

@RunWith(RobolectricTestRunner::class)
class StickerDetailsTest {
    @get:Rule val standIn = StandIn()

    /**
     * Clicks and then idles, so the click's main-thread work has run before the next step.
     */
    private fun View.tap(id: Int) { findViewById<View>(id).performClick(); idle() }

    @Test
    fun aStickerIsLikedSavedToTheGalleryAndShared() {
        val activity = standIn.start().get()
        val details = standIn.openStickerDetails(activity)
        assertEquals("1.webp", details.sticker.sticker.fileName)
        val view = details.requireView()

        view.tap(R.id.like_button)
        val dao = StickersAppDatabase.getInstance(activity).getDao()!!
        // findSticker is looked up by file name and pack id; a non-null row means the like was
        // stored.
        waitFor("favourite") { runBlocking { dao.findSticker("1.webp", "cats") } != null }
        // The button text switches to the liked string once the stored state is read back.
        waitFor("liked") { view.findViewById<com.google.android.material.button.MaterialButton>(R.id.like_button).text == activity.getString(R.string.liked) }

        // FakeMediaStore is registered under the media authority, so the save goes through it and
        // its names and dir can be read back.
        val media = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        view.tap(R.id.save_button)
        waitFor("saved") { runCatching { lastToastText() }.getOrNull() == activity.getString(R.string.saved) }
        // The saved name is the pack id followed by the file name: cats plus 1.webp gives
        // cats1.webp.
        assertEquals(listOf("cats1.webp"), media.names)
        // A length equal to the server's bytes shows the whole file was written.
        assertEquals(File(media.dir, "cats1.webp").length(), java.net.URL(standIn.server.baseUrl() + "packs/cats/1.webp").readBytes().size.toLong())

        view.tap(R.id.share_button2)
        // Peeked rather than taken, so nextStartedActivity below still finds it.
        waitFor("share chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        val sent = shadowOf(activity).nextStartedActivity.chosen()
        assertEquals(Intent.ACTION_SEND, sent.action)
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Only the directory part is compared, because the file name after the last slash is not
        // fixed.
        assertEquals("content://sticker.ly.provider/cache/images/", uri.toString().substringBeforeLast('/') + "/")
        // The mask checks only the read-grant bit, whatever other flags are set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @Test
    fun aSecondLikedStickerKeepsTheFirstAndAnUnlikeDropsOnlyItself() {
        val activity = standIn.start().get()
        val dao = StickersAppDatabase.getInstance(activity).getDao()!!
        // A sticker counts as liked when the DAO holds a row for it in cats.
        fun liked(file: String) = runBlocking { dao.findSticker(file, "cats") } != null
        // tapped once the sticker is shown and its stored like state is on the button
        fun StickerDetailsFragment.like() {
            val button = requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.like_button)
            waitFor("like state") { button.icon != null }
            button.performClick()
            idle()
        }
        standIn.openStickerDetails(activity).like()
        waitFor("first favourite") { liked("1.webp") }
        // Back returns to the pack's grid, where position 1 holds 2.webp.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        activity.findViewById<RecyclerView>(R.id.packDetailsRecyclerview).click(1)
        val second = activity.current() as StickerDetailsFragment
        assertEquals("2.webp", second.sticker.sticker.fileName)
        second.like()
        waitFor("second favourite") { liked("2.webp") }
        // Liking a second sticker must not replace the first.
        assertTrue(liked("1.webp"))
        // A second tap on the same button removes the like.
        second.like()
        waitFor("second unliked") { !liked("2.webp") }
        assertTrue(liked("1.webp"))
    }

    @Test
    fun editOpensTheEditorWithTheDownloadedSticker() {
        val activity = standIn.start().get()
        val details = standIn.openStickerDetails(activity)
        val nav = NavHostLookup.findNavController(activity)
        details.requireView().tap(R.id.edit_button)
        waitFor("editor") { nav.currentDestination!!.id == R.id.editorFragment }
        // The fileUri argument is a file Uri, and its path points to the local copy.
        val file = File((nav.currentBackStackEntry!!.arguments!!.get("fileUri") as Uri).path!!)
        // Byte-for-byte equality with the server's 1.webp shows the editor received the downloaded
        // sticker.
        assertEquals(java.net.URL(standIn.server.baseUrl() + "packs/cats/1.webp").readBytes().toList(), file.readBytes().toList())
    }

    @Test
    fun addToWhatsAppMakesANewPackWhenThereIsNoneThenOffersAChoiceOfPacks() {
        val activity = standIn.start().get()
        val details = standIn.openStickerDetails(activity)
        details.requireView().tap(R.id.add_to_whatsapp_button3)
        waitFor("WhatsApp chooser") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        val wa = request.chosen()
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", wa.action)
        // With no user pack yet, the first add creates one named My pack 1.
        assertEquals("My pack 1", wa.getStringExtra("sticker_pack_name"))
        val id = wa.getStringExtra("sticker_pack_id")!!
        val dao = StickersAppDatabase.getInstance(activity).getDao()!!
        // The new pack is stored in the DAO with "-" as its publisherOwner.
        assertEquals("-", offMain { dao.getPackById(id) }!!.publisherOwner)
        // The sticker is copied into the new pack's folder before WhatsApp is asked.
        assertTrue(File(activity.filesDir, "stickerpacks/$id").list()!!.any { it.endsWith(".webp") })
        // WhatsApp answers "added": the success dialog, once
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent())
        idle()
        // The success dialog is added to the details screen's fragment manager under the tag
        // "Stic".
        assertTrue(details.parentFragmentManager.findFragmentByTag("Stic") is StickerCreatedDialogFragment)

        // a second time the user's pack is offered to choose from; the chosen pack comes back to this screen
        val nav = NavHostLookup.findNavController(activity)
        details.requireView().tap(R.id.add_to_whatsapp_button3)
        // Now that a user pack exists, the add button opens the chooser instead of going straight
        // to WhatsApp.
        waitFor("pack chooser") { nav.currentDestination!!.id == R.id.chooseBottomPackFragment }
        val chosen = offMain { dao.getPackById(id) }!!
        // Puts the choice on the details entry's savedStateHandle under the key pack, then pops
        // the chooser, so the details screen picks it up.
        nav.getBackStackEntry(R.id.stickerDetailsFragment).savedStateHandle.set<StickerPack>("pack", chosen)
        nav.popBackStack()
        idle()
        waitFor("WhatsApp chooser again") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The same id shows that the chosen pack was offered, not a newly made one.
        assertEquals(id, shadowOf(activity).nextStartedActivityForResult.intent.chosen().getStringExtra("sticker_pack_id"))
    }

    @Test
    fun backingOutOfWhatsAppShowsNoSuccessDialog() {
        val activity = standIn.start().get()
        val details = standIn.openStickerDetails(activity)
        details.requireView().tap(R.id.add_to_whatsapp_button3)
        waitFor("WhatsApp chooser") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, Intent())
        idle()
        // No fragment under "Stic" means no success dialog was shown after the cancel.
        assertNull(details.parentFragmentManager.findFragmentByTag("Stic"))
    }

    @Test
    fun relatedStickersShareAnEmojiLessTheOnesAlreadySeenAndOpenTheirDetails() {
        val activity = standIn.start().get()
        val emojis = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.searchRecyclerview)
        // More than one item is needed, so that position 1 exists.
        waitFor("emoji strip") { emojis.adapter!!.itemCount > 1 }
        emojis.click(1) // ❤️
        val found = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.searchEmojiRecyclerview)
        waitFor("stickers") { found.adapter!!.itemCount == 2 }
        found.click(1) // 1001.webp: 🐱 😍 ❤️
        val details = activity.current() as sticker.ly.frg.StickerDetailsFragment
        waitFor("related stickers") { details.adapter.itemCount > 0 }
        // Only 2002.webp and 1003.webp are expected, in this order.
        assertEquals(listOf("2002.webp", "1003.webp"), (0 until details.adapter.itemCount).map { (details.adapter.getItem(it) as Sticker).fileName })
        // a related sticker opens its own details, with the ones seen so far
        details.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.relatedStickersRecyclerview).click(0)
        val nav = NavHostLookup.findNavController(activity)
        assertEquals(R.id.stickerDetailsFragment, nav.currentDestination!!.id)
        // The related sticker's details receive it as st, along with the two related stickers
        // shown so far.
        assertEquals("2002.webp", (nav.currentBackStackEntry!!.arguments!!.get("st") as Sticker).fileName)
        assertEquals(2, nav.currentBackStackEntry!!.arguments!!.getParcelableArray("relatedStickers")!!.size)
    }

    @Test
    fun afterARoundTripToTheEditorTheChoosersNewPackStillOpensTheNewPackScreen() {
        val activity = standIn.start().get()
        val details = standIn.openStickerDetails(activity)
        details.requireView().tap(R.id.add_to_whatsapp_button3) // the first time makes "My pack 1"
        waitFor("WhatsApp chooser") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val nav = NavHostLookup.findNavController(activity)
        details.requireView().tap(R.id.edit_button)
        waitFor("editor") { nav.currentDestination!!.id == R.id.editorFragment }
        activity.onBackPressedDispatcher.onBackPressed() // the editor asks before discarding
        idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.getButton(android.app.Dialog.BUTTON_POSITIVE)?.performClick()
        waitFor("back on the details") { nav.currentDestination!!.id == R.id.stickerDetailsFragment }
        details.requireView().tap(R.id.add_to_whatsapp_button3)
        // My pack 1 already exists from the first tap, so the chooser opens.
        waitFor("pack chooser") { nav.currentDestination!!.id == R.id.chooseBottomPackFragment }
        val chooser = details.parentFragmentManager.fragments.filterIsInstance<sticker.ly.frg.ChooseBottomPackFragment>().single()
        chooser.dialog!!.findViewById<View>(R.id.newPackButton).performClick()
        idle()
        // The chooser's new-pack button must still reach the new pack screen after the editor
        // round trip.
        waitFor("new pack screen") { nav.currentDestination!!.id == R.id.newPackFragment }
    }

    @Test
    fun theGuideOnTheAddButtonPassesTheTapOnToIt() {
        val activity = standIn.start().get()
        val button = standIn.openStickerDetails(activity).requireView().findViewById<View>(R.id.add_to_whatsapp_button3)
        val decor = activity.window.decorView as android.view.ViewGroup
        val title = activity.getString(R.string.help_add_to_whatsapp_sticker_title)
        fun guide() = (0 until decor.childCount).map { decor.getChildAt(it) }
            .singleOrNull { it is GuideView && ArrayList<View>().also { found -> it.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        // Waiting until it is laid out makes the window positions below valid.
        waitFor("the guide") { guide()?.isLaidOut == true }
        val guide = guide()!!
        // a tap on the lit button, through the guide
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        val me = IntArray(2).also { guide.getLocationInWindow(it) }
        // Aims at the button's centre in the guide's coordinates: button position minus guide
        // position plus half the size. A button at x=100 in a guide at x=0 with width 80 gives
        // x=140.
        val x = at[0] - me[0] + button.width / 2f
        val y = at[1] - me[1] + button.height / 2f
        // DOWN then UP at the same point make a tap; the event times are left at zero.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // The guide removes itself from the window on the tap.
        assertNull(guide.parent)
        // The tap also reaches the button underneath, which asks WhatsApp.
        waitFor("WhatsApp chooser") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", shadowOf(activity).nextStartedActivityForResult.intent.chosen().action)
    }

    @Test
    fun theEditorOpenedFromAStickerShowsItsCollectionTabButtons() {
        val activity = standIn.start().get()
        standIn.openStickerDetails(activity).requireView().tap(R.id.edit_button)
        // a new user's collections: the emoji one first, then the stand-in's decoration collection with its icon
        waitFor("the editor's collections") { (activity.current() as? sticker.ly.maker.frg.EditorFragment)?.stickerAdapter?.itemCount == 2 }
        val binding = (activity.current() as sticker.ly.maker.frg.EditorFragment).binding!!
        waitFor("the tab buttons") { binding.stickersTabLayout2.childCount == 2 }
        // Sorted by their Int tags, so index 0 is the emoji collection whatever the child order.
        val buttons = (0 until 2).map { binding.stickersTabLayout2.getChildAt(it) }.sortedBy { it.tag as Int }
        val emoji = buttons[0] as com.google.android.material.button.MaterialButton
        assertEquals(listOf(0, 1), buttons.map { it.tag })
        assertTrue(emoji.icon != null)
        buttons[1].performClick()
        idle()
        // A tab button selects the tab at the same position in stickersTabLayout.
        assertEquals(1, binding.stickersTabLayout.selectedTabPosition)
        emoji.performClick()
        idle()
        assertEquals(0, binding.stickersTabLayout.selectedTabPosition)
    }
}
