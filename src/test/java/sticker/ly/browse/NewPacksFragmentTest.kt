package sticker.ly.browse

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppHelper
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sticker.ly.R
import sticker.ly.data.PacksAdapter
import sticker.ly.data.StickerPack
import sticker.ly.data.StickersPreferencesRepository
import sticker.ly.frg.NewPacksFragment

@RunWith(RobolectricTestRunner::class)
class NewPacksFragmentTest {
    @get:Rule val standIn = StandIn()
    @get:Rule val storage = TemporaryFolder()

    @Test
    fun newPacksListTheNewPacksKeptAndAddToWhatsAppDownloadsThenHandsThePackOver() {
        val activity = standIn.start().get()
        // a new pack met in a category and kept as favourite
        val packs = activity.firstCategoryPacks()
        packs.click(0, R.id.likePack)
        packs.click(1, R.id.likePack) // Dogs, not new

        activity.binding.navView.selectedItemId = R.id.newPacksFragment
        sticker.ly.start.idle()
        val fragment = activity.current() as NewPacksFragment
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor("new packs") { list.adapter!!.itemCount > 0 }
        val adapter = list.adapter as PacksAdapter
        assertEquals(listOf("cats"), (0 until adapter.itemCount).map { (adapter.getItem(it) as StickerPack).identifier })

        // the pack's zip in the Storage stand-in's bucket, as the download dialog fetches it
        System.setProperty("firebase.storage.dir", storage.root.path)
        val bucket = runBlocking { StickersPreferencesRepository(AppHelper.getDataStore(activity)).fetchInitialPreferences().storageBucket }
        File(storage.root, bucket.removePrefix("gs://") + "/zip/cats/pack.zip").apply { parentFile!!.mkdirs() }
            .writeBytes(URL(standIn.server.baseUrl() + "packs/cats/package.zip").readBytes())
        list.click(0, R.id.add_to_whatsapp_button3)
        waitFor("WhatsApp chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        val wa = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", wa.action)
        assertEquals("cats", wa.getStringExtra("sticker_pack_id"))
        assertEquals("sticker.ly.stickercontentprovider", wa.getStringExtra("sticker_pack_authority"))
        assertEquals(true, File(activity.filesDir, "stickerpacks/cats/tray.webp").exists())
        System.clearProperty("firebase.storage.dir")
    }
}
