/*
 * Exercises less common paths of the pack and sticker detail screens, each test starting the home
 * activity through the StandIn rule and driving it with clicks and waits. One test writes a pack's
 * contents.json into the app's files, so the details grid is fed from local files served through
 * the content provider instead of the server. Another opens a liked pack that the PackInfo lookup
 * cannot load and checks that the try-again panel repeats the lookup. The last two cover the timed
 * toast dialog and the sheet that sends the user to the app's settings page.
 */
package sticker.ly.details

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DontAskAgainDialog
import java.io.File
import java.time.Duration
import navhost.NavHostLookup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sticker.ly.R
import sticker.ly.browse.StandIn
import sticker.ly.browse.click
import sticker.ly.browse.current
import sticker.ly.browse.firstCategoryPacks
import sticker.ly.fav.openFavourites
import sticker.ly.fav.pack
import sticker.ly.fav.seed
import sticker.ly.browse.waitFor
import sticker.ly.data.PackStickersAdapter
import sticker.ly.frg.ToastFragment
import sticker.ly.net.StickerInfo
import sticker.ly.start.idle

@RunWith(RobolectricTestRunner::class)
class DetailsBranchesTest {
    /**
     * JUnit builds a new test class instance for every test, so each test gets its own StandIn
     * with a fresh server log.
     */
    @get:Rule val standIn = StandIn()

    @Test
    fun aDownloadedPacksStickersComeFromItsFilesThroughTheProvider() {
        val activity = standIn.start().get()
        // the first category's first pack, downloaded before: its folder is on the device
        File(activity.filesDir, "stickerpacks/cats").apply { mkdirs() }.resolve("contents.json").writeText(
            """{"sticker_packs":[{"identifier":"cats","name":"Cats","publisher":"me","tray_image_file":"tray.webp","image_data_version":"1",
              "stickers":[{"image_file":"a.webp","emojis":["😀"]},{"image_file":"b.webp","emojis":[]}]}]}""")
        // The folder is written before this click, so the details screen finds the pack already on
        // the device.
        activity.firstCategoryPacks().click(0)
        // A lambda rather than a captured value, so every call looks the adapter up again.
        val adapter = { activity.findViewById<RecyclerView>(R.id.packDetailsRecyclerview).adapter as PackStickersAdapter }
        waitFor("stickers") { adapter().itemCount > 0 }
        // Only StickerInfo items are kept, so any other kind of row in the adapter is ignored.
        val stickers = (0 until adapter().itemCount).map { adapter().getItem(it) }.filterIsInstance<StickerInfo>()
        assertEquals(listOf("content://sticker.ly.stickercontentprovider/stickers_asset/cats/a.webp",
            "content://sticker.ly.stickercontentprovider/stickers_asset/cats/b.webp"), stickers.map { it.resourceUrl })
        // The add button is enabled at once because the pack's files are already present.
        assertTrue(activity.findViewById<View>(R.id.add_to_whatsapp_button2).isEnabled)
        // No PackInfo request in the server log shows the stickers came from the local files
        // alone.
        assertEquals(0, standIn.server.log.count { it.contains("PackInfo") })
    }

    @Test
    fun aPackTheServiceDoesNotKnowShowsTryAgainWhichAsksAgain() {
        val activity = standIn.start().get()
        // a pack the user liked once, which the service no longer has: from the favourite packs
        activity.seed(emptyList(), listOf(pack("gone", true)))
        activity.openFavourites()
        activity.findViewById<View>(R.id.fav_packs_panel).performClick()
        idle()
        val liked = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // Exactly one row is expected, because only one pack was seeded.
        waitFor("favourite packs") { liked.adapter?.itemCount == 1 }
        liked.click(0)
        val panel = { activity.findViewById<View>(R.id.tryAgainPanel) }
        // The pack cannot be loaded, so the try-again panel is shown instead of stickers.
        waitFor("try again") { panel().visibility == View.VISIBLE }
        // With no pack loaded, the add button stays disabled.
        assertFalse(activity.findViewById<View>(R.id.add_to_whatsapp_button2).isEnabled)
        panel().performClick()
        // The panel hides as soon as it is clicked, before the retry has finished.
        assertEquals(View.GONE, panel().visibility)
        // A count of 2 is the first lookup plus the retry.
        waitFor("asked again") { standIn.server.log.count { it.contains("PackInfo") } == 2 }
        // The retry fails in the same way, so the panel comes back.
        waitFor("try again again") { panel().visibility == View.VISIBLE }
    }

    @Test
    fun theToastDialogShowsItsTextAndGoesAfterItsDuration() {
        val activity = standIn.start().get()
        // Navigates straight to the toast destination with a string resource id under text_int and
        // a 2000 ms duration passed as a Long.
        NavHostLookup.findNavController(activity).navigate(R.id.toastFragment, bundleOf("text_int" to R.string.saved, "duration" to 2000L))
        idle()
        // The toast is looked up among the fragments that share the current screen's fragment
        // manager; single() fails unless exactly one is there.
        val toast = activity.current()!!.parentFragmentManager.fragments.filterIsInstance<ToastFragment>().single()
        assertEquals(activity.getString(R.string.saved), toast.requireView().findViewById<TextView>(R.id.textView).text.toString())
        // Advancing the main looper by 2100 ms, 100 ms past the 2000 ms duration, runs the delayed
        // dismissal.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        // Either state passes: the fragment may still be in the middle of removal or already
        // detached.
        assertTrue(toast.isRemoving || !toast.isAdded)
    }

    @Test
    fun theDontAskAgainSheetOpensThisAppsSettingsPage() {
        val activity = standIn.start().get()
        // The sheet is shown directly on the activity's fragment manager, not through navigation.
        val sheet = DontAskAgainDialog()
        sheet.show(activity.supportFragmentManager, "notification_tag")
        idle()
        val view = sheet.requireView()
        assertEquals(activity.getString(R.string.alert_pre_permission_title), view.findViewById<TextView>(R.id.rationaleTitle).text.toString())
        view.findViewById<View>(R.id.settingsButton).performClick()
        idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        // The data URI names this app's package, so the settings page opened is the app's own
        // detail page.
        assertEquals("package:sticker.ly", opened.dataString)
        // Tested as a bitmask, so other flags on the intent do not matter.
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NO_HISTORY != 0)
        // The sheet dismisses itself once the settings page has been started.
        assertFalse(sheet.isAdded)
    }
}
