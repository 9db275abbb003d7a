/*
 * Checks the new-packs tab. After the first start its list shows the packs cats, then jokes. The
 * add button of the first row writes that pack's tray image into app storage, then starts a
 * chooser wrapping the enable-sticker-pack intent with the pack id and the app's content-provider
 * authority.
 */
package sticker.ly.browse

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sticker.ly.R
import sticker.ly.data.PacksAdapter
import sticker.ly.data.StickerPack
import sticker.ly.frg.NewPacksFragment

@RunWith(RobolectricTestRunner::class)
class NewPacksFragmentTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun newPacksListTheNewPacksAndAddToWhatsAppDownloadsThenHandsThePackOver() {
        val activity = standIn.start().get()
        // the new packs of the English lists came with the first start's packs list, newest first
        activity.binding.navView.selectedItemId = R.id.newPacksFragment
        sticker.ly.start.idle()
        val fragment = activity.current() as NewPacksFragment
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // The list fills asynchronously after the tab switch, so its count is awaited before any
        // item is read.
        waitFor("new packs") { list.adapter!!.itemCount > 0 }
        val adapter = list.adapter as PacksAdapter
        assertEquals(listOf("cats", "jokes"), (0 until adapter.itemCount).map { (adapter.getItem(it) as StickerPack).identifier })

        list.click(0, R.id.add_to_whatsapp_button3)
        waitFor("WhatsApp chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser carries the real intent in EXTRA_INTENT; this fails if the started activity
        // is no such chooser.
        val wa = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", wa.action)
        assertEquals("cats", wa.getStringExtra("sticker_pack_id"))
        assertEquals("sticker.ly.stickercontentprovider", wa.getStringExtra("sticker_pack_authority"))
        // The tray file existing shows the pack was already stored on disk by the time the chooser
        // started.
        assertEquals(true, File(activity.filesDir, "stickerpacks/cats/tray.webp").exists())
    }
}
