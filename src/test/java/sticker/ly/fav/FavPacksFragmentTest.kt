/*
 * Drives the favourite packs screen from end to end. A catalogue pack is liked and a seeded
 * favourite is added, then the favourites list is opened from its panel and each row button is
 * tried in turn. The WhatsApp send is checked through the chooser's wrapped intent. Removal is
 * checked through a confirmation and the DAO. Row and share clicks are checked through the nav
 * controller's destination. Each step reuses the same list, so the removal must finish before the
 * details click, which relies on cats being the only row left.
 */
package sticker.ly.fav

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sticker.ly.R
import sticker.ly.browse.StandIn
import sticker.ly.browse.click
import sticker.ly.browse.offMain
import sticker.ly.browse.firstCategoryPacks
import sticker.ly.browse.waitFor
import sticker.ly.data.PacksAdapter
import sticker.ly.data.StickerPack
import sticker.ly.start.idle

@RunWith(RobolectricTestRunner::class)
class FavPacksFragmentTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun favouritePacksOpenDetailsShareGoToWhatsAppAndLeaveOnlyAfterConfirming() {
        val activity = standIn.start().get()
        val packs = activity.firstCategoryPacks()
        packs.click(0, R.id.likePack)
        activity.seed(emptyList(), listOf(pack("p1", true)))
        activity.nav.navigateUp()
        idle()
        activity.openFavourites()
        activity.findViewById<View>(R.id.fav_packs_panel).performClick()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // Reads the adapter's current list on every call, so the waits below see updates instead
        // of a snapshot taken once.
        fun ids() = (list.adapter as PacksAdapter).currentList.map { (it as StickerPack).identifier }
        waitFor("favourite packs") { ids().sorted() == listOf("cats", "p1") && list.visibility == View.VISIBLE }

        // not on the device yet: the download dialog fetches the zip, then the pack goes to WhatsApp
        list.click(ids().indexOf("cats"), R.id.add_to_whatsapp_button3)
        waitFor("WhatsApp chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the activity that peek only looked at; the chooser carries
        // the WhatsApp intent as its EXTRA_INTENT.
        val wa = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", wa.action)
        assertEquals("cats", wa.getStringExtra("sticker_pack_id"))

        // removing asks first
        list.click(ids().indexOf("p1"), R.id.likePack)
        assertEquals(activity.getString(R.string.remove_pack_fav), confirm(positive = true))
        waitFor("removed") { ids() == listOf("cats") }
        // Checks storage as well as the list: p1 must no longer be a favourite in the DAO.
        assertEquals(listOf("cats"), offMain { activity.db.getDao().getFavoritePacks() }.map { it.identifier })

        list.click(0)
        assertEquals(R.id.packDetailsFragment, activity.nav.currentDestination!!.id)
        assertEquals("cats", (activity.nav.currentBackStackEntry!!.arguments!!.getSerializable("pack") as StickerPack).identifier)
        activity.nav.popBackStack()
        idle()
        val again = activity.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor("favourite packs again") { again.adapter?.itemCount == 1 }
        again.click(0, R.id.sharePack)
        assertEquals(R.id.packShareFragment, activity.nav.currentDestination!!.id)
    }
}
