/*
 * Covers arriving from a pack link and the screens that share or export a pack. openLink builds
 * the VIEW intent another app would send and lets the package manager resolve it against the
 * manifest. It then builds HomeActivity with that intent as a new, cleared task, runs the test
 * body and always tears the activity down afterwards. The link tests check that a known pack opens
 * its details, with Back leading to the start screen, and that an unknown pack falls back to the
 * start screen after a PackInfo lookup. The last test walks every share button and the Telegram
 * export from the bottom sheet.
 */
package sticker.ly.details

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import java.io.File
import navhost.NavHostLookup
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.browse.StandIn
import sticker.ly.browse.current
import sticker.ly.browse.waitFor
import sticker.ly.data.StickerPack
import sticker.ly.frg.ModalBottomSheetDialogFragment
import sticker.ly.frg.PackDetailsFragment
import sticker.ly.start.app
import sticker.ly.start.idle
import sticker.ly.start.onWifi

@RunWith(RobolectricTestRunner::class)
class LinkAndSheetsTest {
    @get:Rule val standIn = StandIn()

    /** The app opened from a pack link, as the link's VIEW intent starts it in a new task (from a browser or chat). */
    private fun openLink(packId: String, check: (HomeActivity) -> Unit) {
        onWifi()
        // The link is the test server's base URL plus pack-details with the pack id as a query
        // parameter, for example pack-details?pack_id=dogs.
        val link = Uri.parse(standIn.server.baseUrl() + "pack-details?pack_id=$packId")
        // another app's VIEW intent for the link resolves to the app through its manifest
        val view = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        // single() fails unless exactly one activity matches, so the manifest's intent filter is
        // checked as well.
        val target = app.packageManager.queryIntentActivities(view, 0).single().activityInfo
        // setClassName points the intent at the resolved component, and NEW_TASK with CLEAR_TASK
        // starts it as a fresh task.
        val controller = Robolectric.buildActivity(HomeActivity::class.java,
            view.setClassName(target.packageName, target.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)).setup()
        // The finally block tears the activity down even when the check fails.
        try {
            idle()
            check(controller.get())
        } finally {
            controller.pause().stop().destroy()
            idle()
        }
    }

    @Test
    fun aPackLinkOpensThatPacksDetails() = openLink("dogs") { activity ->
        waitFor("pack details") { activity.current() is PackDetailsFragment }
        // args.value.pack is the pack the fragment received as its navigation argument.
        val pack = (activity.current() as PackDetailsFragment).args.value.pack
        assertEquals("dogs", pack.identifier)
        assertEquals("Dogs", pack.name)
        // shareUrl matches the link that was opened.
        assertEquals(standIn.server.baseUrl() + "pack-details?pack_id=dogs", pack.shareUrl)
        // Back leaves the linked pack for the start screen
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.catsFragment, NavHostLookup.findNavController(activity).currentDestination?.id)
    }

    @Test
    fun aLinkToAnUnknownPackFallsBackToTheStartScreen() = openLink("nope") { activity ->
        waitFor("lookup") { standIn.server.log.any { it.contains("PackInfo") } }
        waitFor("start screen") { NavHostLookup.findNavController(activity).currentDestination?.id == R.id.catsFragment }
    }

    @Test
    fun eachShareButtonSendsThePacksLinkAndTheExportSheetHandsThePackToTelegram() {
        val activity = standIn.start().get()
        val nav = NavHostLookup.findNavController(activity)
        // Every share button must send this shareUrl.
        val pack = StickerPack(identifier = "p1", name = "Mine", shareUrl = "http://localhost/pack-details?pack_id=p1")
        // The global action opens the share screen directly, without going through pack details.
        nav.navigate(R.id.action_global_packShareFragment, bundleOf("pack" to pack))
        idle()
        // nextStartedActivity takes each button's intent, so every pass through the loop reads
        // only its own intent.
        for (id in listOf(R.id.shareFacebook, R.id.shareTwitter, R.id.shareInsta, R.id.shareWhats, R.id.shareButton, R.id.shareMore)) {
            activity.findViewById<View>(id).performClick()
            val sent = shadowOf(activity).nextStartedActivity.chosen()
            assertEquals(Intent.ACTION_SEND, sent.action)
            assertEquals("text/plain", sent.type)
            // Only the ending is fixed: a space and then the URL, whatever text comes before it.
            assertEquals(true, sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(" http://localhost/pack-details?pack_id=p1"))
        }

        // the export sheet: the pack's files, as the provider serves them, go to Telegram's import
        File(activity.filesDir, "stickerpacks/p1").apply { mkdirs() }.resolve("contents.json").writeText(
            """{"sticker_packs":[{"identifier":"p1","name":"Mine","publisher":"me","tray_image_file":"tray.webp",
              "stickers":[{"image_file":"a.webp","emojis":["😀"]},{"image_file":"b.webp","emojis":[]}]}]}""")
        // The export reads the pack's files, so contents.json is written before the sheet opens.
        nav.navigate(R.id.modalBottomSheetDialogFragment, bundleOf("pack" to pack))
        idle()
        // The sheet is found among the fragments that share the current screen's fragment manager.
        val sheet = activity.current()!!.parentFragmentManager.fragments.filterIsInstance<ModalBottomSheetDialogFragment>().single()
        sheet.dialog!!.findViewById<View>(R.id.add_to_telegram).performClick()
        val telegram = shadowOf(activity).nextStartedActivity
        assertEquals("org.telegram.messenger.CREATE_STICKER_PACK", telegram.action)
        // Streams follow contents.json order, each built from the authority, stickers_asset, the
        // pack id and the file name.
        assertEquals(listOf("content://sticker.ly.stickercontentprovider/stickers_asset/p1/a.webp",
            "content://sticker.ly.stickercontentprovider/stickers_asset/p1/b.webp"),
            telegram.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { it.toString() })
        // A sticker without emojis gets an empty string, so the emoji list stays in step, index by
        // index, with the streams.
        assertEquals(listOf("😀", ""), telegram.getStringArrayListExtra("STICKER_EMOJIS"))
        // The IMPORTER extra carries this app's package name.
        assertEquals("sticker.ly", telegram.getStringExtra("IMPORTER"))
    }
}
