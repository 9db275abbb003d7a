/*
 * Covers the add-to-WhatsApp button on the pack details screen. A tap downloads the pack's files
 * into the stickerpacks folder and then starts an activity for result whose chosen intent carries
 * WhatsApp's enable-sticker-pack action and the pack extras. Each test feeds a result back with
 * Robolectric's receiveResult and checks what follows. RESULT_OK counts a use and opens the share
 * screen, RESULT_CANCELED leaves the details open, and a download with no server to reach shows an
 * error toast and never asks WhatsApp.
 */
package sticker.ly.details

import android.app.Activity
import android.content.Intent
import app.util2.AppHelper
import java.io.File
import navhost.NavHostLookup
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sticker.ly.R
import sticker.ly.browse.StandIn
import sticker.ly.browse.waitFor
import sticker.ly.start.idle

@RunWith(RobolectricTestRunner::class)
class DownloadAndAddTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun theAddButtonDownloadsThePackThenOffersItToWhatsAppWhoseAnswerOpensTheShareScreen() {
        val activity = standIn.start().get()
        standIn.openPackDetails(activity)
        // Read before the tap, so the later check can expect exactly one more use.
        val uses = AppHelper.getUseCount(activity)
        activity.findViewById<android.view.View>(R.id.add_to_whatsapp_button2).performClick()
        // The request is peeked rather than taken, so it stays for nextStartedActivityForResult
        // below.
        waitFor("WhatsApp chooser") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // the pack is on disk before WhatsApp is asked
        assertEquals(true, File(activity.filesDir, "stickerpacks/cats/1.webp").exists())
        // with the contents.json that the provider serves to WhatsApp (its image version moved on)
        val served = loader.StickerPackLoader.loadStickerPack(activity, "cats")!!
        // File names and image version are paired, so one assertion checks both.
        assertEquals(listOf("1.webp", "2.webp", "3.webp") to "2", served.stickers.map { it.fileName } to served.imageDataVersion)
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        val wa = request.chosen()
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", wa.action)
        assertEquals("cats", wa.getStringExtra("sticker_pack_id"))
        assertEquals("sticker.ly.stickercontentprovider", wa.getStringExtra("sticker_pack_authority"))
        assertEquals("Cats", wa.getStringExtra("sticker_pack_name"))
        // WhatsApp answers "added": counted, and the pack's share screen opens
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent())
        idle()
        // The result is counted exactly once.
        assertEquals(uses + 1, AppHelper.getUseCount(activity))
        assertEquals(R.id.packShareFragment, NavHostLookup.findNavController(activity).currentDestination!!.id)
    }

    @Test
    fun whatsAppAnsweringNotAddedLeavesTheDetailsOpen() {
        val activity = standIn.start().get()
        standIn.openPackDetails(activity)
        activity.findViewById<android.view.View>(R.id.add_to_whatsapp_button2).performClick()
        waitFor("WhatsApp chooser") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // Even a cancel that carries a validation_error extra keeps the user on the details
        // screen.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, Intent().putExtra("validation_error", "no tray"))
        idle()
        assertEquals(R.id.packDetailsFragment, NavHostLookup.findNavController(activity).currentDestination!!.id)
    }

    @Test
    fun aFailedDownloadShowsTheDownloadError() {
        val activity = standIn.start().get()
        standIn.openPackDetails(activity)
        System.clearProperty("sticker.ly.server") // no Storage server: no zip
        activity.findViewById<android.view.View>(R.id.add_to_whatsapp_button2).performClick()
        // runCatching turns a failed lastToastText call into null, so the wait keeps polling until
        // the error text appears.
        waitFor("error toast") { runCatching { lastToastText() }.getOrNull() == activity.getString(R.string.error_downloading_pack) }
        // Null here shows that WhatsApp was never asked after the failed download.
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult())
    }
}
