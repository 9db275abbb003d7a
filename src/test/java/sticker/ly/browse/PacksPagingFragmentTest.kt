/*
 * Exercises the paged pack list of a category. One test makes a download fail by removing the
 * server property and expects the error toast. It then restores the property and expects the
 * chooser for the first pack. The other test checks the three packs of Animals, the paged requests
 * in the server log and the toolbar title. It also checks where the like, add, open and share
 * actions of a row lead.
 */
package sticker.ly.browse

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DownloadPackFragment
import navhost.NavHostLookup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import sticker.ly.details.chosen
import sticker.ly.details.lastToastText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sticker.ly.R
import sticker.ly.data.PacksPagingAdapter
import sticker.ly.data.StickerPack
import sticker.ly.db.StickersAppDatabase
import sticker.ly.frg.PacksPagingFragment
import sticker.ly.start.idle

@RunWith(RobolectricTestRunner::class)
class PacksPagingFragmentTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun addToWhatsAppAfterTheDownloadHandsThePackOverAndAFailedDownloadSaysSo() {
        val activity = standIn.start().get()
        val list = activity.firstCategoryPacks()
        // System.clearProperty returns the old value, which is kept to restore the server before
        // the next click.
        val server = System.clearProperty("sticker.ly.server") // no Storage server: no zip
        list.click(1, R.id.add_to_whatsapp_button3)
        // Before any dialog exists, lastToastText throws; runCatching turns that into null so the
        // wait keeps going.
        waitFor("error toast") { runCatching { lastToastText() }.getOrNull() == activity.getString(R.string.error_downloading_pack) }
        System.setProperty("sticker.ly.server", server)
        list.click(0, R.id.add_to_whatsapp_button3)
        waitFor("WhatsApp chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        val wa = shadowOf(activity).nextStartedActivity.chosen()
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", wa.action)
        assertEquals("cats", wa.getStringExtra("sticker_pack_id"))
    }

    @Test
    fun aCategoryShowsItsPacksPageByPageAndEachPackActionLandsWhereTheCodeSendsIt() {
        val activity = standIn.start().get()
        val cats = activity.findViewById<RecyclerView>(R.id.catsRecyclerView)
        cats.click(0) // Animals
        val fragment = activity.current() as PacksPagingFragment
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        val adapter = list.adapter as PacksPagingAdapter
        // The !! below needs all three items loaded, so the count is awaited first.
        waitFor("three packs") { adapter.itemCount == 3 }
        val packs = (0 until 3).map { adapter.getListItem(it)!! }
        assertEquals(listOf("Cats", "Dogs", "Birds"), packs.map { it.name })
        // pages of two, each asked for from where the one before ended
        val pages = standIn.server.log.filter { it.contains("PagingPacksOfCat") }
        // Three packs in pages of two need at least two requests, 2 then 1. The log itself becomes
        // the failure message.
        assertTrue(pages.toString(), pages.size >= 2)
        assertEquals("Animals", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.packsToolbar).title)

        list.click(2, R.id.likePack)
        val dao = StickersAppDatabase.getInstance(activity).getDao()
        // Row 2 is Birds, so the favourites must be exactly that pack. The read goes through
        // offMain because Room refuses queries on the main thread.
        waitFor("favourite stored") { offMain { dao.getFavoritePacks().map { it.identifier } } == listOf("birds") }

        val shown = mutableListOf<Pair<Fragment, String?>>()
        // Registered before the click so the dialog's attach is recorded. Passing false limits it
        // to this manager's own fragments and leaves out their children.
        fragment.parentFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) { shown += f to f.tag }
        }, false)
        list.click(0, R.id.add_to_whatsapp_button3)
        waitFor("download dialog") { shown.any { it.first is DownloadPackFragment && it.second == "download_tag" } }
        assertEquals("cats", (shown.first { it.first is DownloadPackFragment }.first as DownloadPackFragment).pack.identifier)

        val nav = NavHostLookup.findNavController(activity)
        list.click(0)
        assertEquals(R.id.packDetailsFragment, nav.currentDestination!!.id)
        assertEquals("cats", (nav.currentBackStackEntry!!.arguments!!.get("pack") as StickerPack).identifier)
        nav.popBackStack()
        idle()
        // Coming back rebuilds the list view, so the list is looked up again and awaited before
        // the share click.
        val again = activity.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor("packs again") { again.adapter!!.itemCount == 3 }
        // Row 1 is Dogs; share moves to the share destination with that pack as its argument.
        again.click(1, R.id.sharePack)
        assertEquals(R.id.packShareFragment, nav.currentDestination!!.id)
        assertEquals("dogs", (nav.currentBackStackEntry!!.arguments!!.get("pack") as StickerPack).identifier)
    }
}
