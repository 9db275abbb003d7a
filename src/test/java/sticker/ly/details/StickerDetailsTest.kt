package sticker.ly.details

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.callbacks.StickerCreatedDialogFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import navhost.NavHostLookup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sticker.ly.R
import sticker.ly.browse.StandIn
import sticker.ly.browse.click
import sticker.ly.browse.current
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

    private fun View.tap(id: Int) { findViewById<View>(id).performClick(); idle() }

    @Test
    fun aStickerIsLikedSavedToTheGalleryAndShared() {
        val activity = standIn.start().get()
        val details = standIn.openStickerDetails(activity)
        assertEquals("1.webp", details.sticker.sticker.fileName)
        val view = details.requireView()

        view.tap(R.id.like_button)
        val dao = StickersAppDatabase.getInstance(activity).getDao()!!
        waitFor("favourite") { runBlocking { dao.findSticker("1.webp", "cats") } != null }
        waitFor("liked") { view.findViewById<com.google.android.material.button.MaterialButton>(R.id.like_button).text == activity.getString(R.string.liked) }

        val media = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        view.tap(R.id.save_button)
        waitFor("saved") { runCatching { lastToastText() }.getOrNull() == activity.getString(R.string.saved) }
        assertEquals(listOf("cats1.webp"), media.names)
        assertEquals(File(media.dir, "cats1.webp").length(), java.net.URL(standIn.server.baseUrl() + "packs/cats/1.webp").readBytes().size.toLong())

        view.tap(R.id.share_button2)
        waitFor("share chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        val sent = shadowOf(activity).nextStartedActivity.chosen()
        assertEquals(Intent.ACTION_SEND, sent.action)
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://sticker.ly.provider/cache/images/", uri.toString().substringBeforeLast('/') + "/")
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @Test
    fun editOpensTheEditorWithTheDownloadedStickerAndARelatedStickerOpensItsDetails() {
        val activity = standIn.start().get()
        val details = standIn.openStickerDetails(activity)
        val nav = NavHostLookup.findNavController(activity)
        details.requireView().tap(R.id.edit_button)
        waitFor("editor") { nav.currentDestination!!.id == R.id.editorFragment }
        val file = File((nav.currentBackStackEntry!!.arguments!!.get("fileUri") as Uri).path!!)
        assertEquals(java.net.URL(standIn.server.baseUrl() + "packs/cats/1.webp").readBytes().toList(), file.readBytes().toList())
        nav.popBackStack()

        val related = Sticker(1, "2.webp", "Cats", "cats", standIn.server.baseUrl() + "packs/cats/2.webp", 0, 0, false, java.util.Date(), false, listOf())
        details.onItemClick(-1, sticker.ly.util.Actions.SELECT) // no position: nothing
        details.adapter.submitList(listOf(related))
        idle()
        details.onItemClick(0, sticker.ly.util.Actions.SELECT)
        idle()
        assertEquals(R.id.stickerDetailsFragment, nav.currentDestination!!.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(related, args.get("st"))
        assertEquals(listOf(StickerPass("1.webp", "cats"), StickerPass("2.webp", "cats")), args.getParcelableArray("relatedStickers")!!.toList())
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
        assertEquals("My pack 1", wa.getStringExtra("sticker_pack_name"))
        val id = wa.getStringExtra("sticker_pack_id")!!
        val dao = StickersAppDatabase.getInstance(activity).getDao()!!
        assertEquals("-", offMain { dao.getPackById(id) }!!.publisherOwner)
        assertTrue(File(activity.filesDir, "stickerpacks/$id").list()!!.any { it.endsWith(".webp") })
        // WhatsApp answers "added": the success dialog, once
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent())
        idle()
        assertTrue(details.parentFragmentManager.findFragmentByTag("Stic") is StickerCreatedDialogFragment)

        // a second time the user's pack is offered to choose from; the chosen pack comes back to this screen
        val nav = NavHostLookup.findNavController(activity)
        details.requireView().tap(R.id.add_to_whatsapp_button3)
        waitFor("pack chooser") { nav.currentDestination!!.id == R.id.chooseBottomPackFragment }
        val chosen = offMain { dao.getPackById(id) }!!
        nav.getBackStackEntry(R.id.stickerDetailsFragment).savedStateHandle.set<StickerPack>("pack", chosen)
        nav.popBackStack()
        idle()
        waitFor("WhatsApp chooser again") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(id, shadowOf(activity).nextStartedActivityForResult.intent.chosen().getStringExtra("sticker_pack_id"))
    }

    @Test
    fun relatedStickersShareAnEmojiLessTheOnesAlreadySeen() {
        val activity = standIn.start().get()
        val emojis = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.searchRecyclerview)
        waitFor("emoji strip") { emojis.adapter!!.itemCount > 1 }
        emojis.click(1) // ❤️
        val found = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.searchEmojiRecyclerview)
        waitFor("stickers") { found.adapter!!.itemCount == 2 }
        found.click(1) // 1001.webp: 🐱 😍 ❤️
        val details = activity.current() as sticker.ly.frg.StickerDetailsFragment
        waitFor("related stickers") { details.adapter.itemCount > 0 }
        assertEquals(listOf("2002.webp", "1003.webp"), (0 until details.adapter.itemCount).map { (details.adapter.getItem(it) as Sticker).fileName })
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
        waitFor("pack chooser") { nav.currentDestination!!.id == R.id.chooseBottomPackFragment }
        val chooser = details.parentFragmentManager.fragments.filterIsInstance<sticker.ly.frg.ChooseBottomPackFragment>().single()
        chooser.dialog!!.findViewById<View>(R.id.newPackButton).performClick()
        idle()
        waitFor("new pack screen") { nav.currentDestination!!.id == R.id.newPackFragment }
    }
}
