/*
 * Checks that the favourites overview counts what Room holds and that each of its panels opens its
 * list. The test likes a pack in the first category and favourites two stickers from the trending
 * feed. It waits until the DAO reports the two stickers, returns to the categories screen and
 * opens the overview. Both counts are read from the screen and from the DAO, and then each panel's
 * navigation is checked in turn.
 */
package sticker.ly.fav

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sticker.ly.R
import sticker.ly.browse.StandIn
import sticker.ly.browse.click
import sticker.ly.browse.offMain
import sticker.ly.browse.firstCategoryPacks
import sticker.ly.browse.waitFor
import sticker.ly.start.idle

@RunWith(RobolectricTestRunner::class)
class FavCatsFragmentTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun overviewCountsWhatRoomHoldsAndEachPanelOpensItsList() {
        val activity = standIn.start().get()
        // a pack kept as favourite in a category, two stickers in the trending feed
        val packs = activity.firstCategoryPacks()
        // Clicks the like control on the first pack's row.
        packs.click(0, R.id.likePack)
        activity.nav.navigate(R.id.trendingFragment)
        idle()
        val feed = activity.findViewById<RecyclerView>(R.id.packDetailsRecyclerview)
        // The feed is used once it holds four items.
        waitFor("feed") { feed.adapter?.itemCount == 4 }
        feed.click(0, R.id.addStickerToFav)
        feed.click(1, R.id.addStickerToFav)
        val dao = activity.db.getDao()
        // The DAO is read off the main thread, and the loop continues until it reports two stored
        // stickers.
        waitFor("stored") { offMain { dao.getStickerCount() } == 2 }
        // Popping back to catsFragment, not inclusive, leaves the categories screen on top, where
        // the favourites button is.
        activity.nav.popBackStack(R.id.catsFragment, false)
        idle()

        activity.openFavourites()
        // The overview shows each count in parentheses, such as "(1)" and "(2)".
        waitFor("counts") { activity.text(R.id.fav_packs_count) == "(1)" && activity.text(R.id.fav_stickers_count) == "(2)" }
        assertEquals(1, offMain { dao.getFavoritePacks() }.size)
        assertEquals(2, offMain { dao.getStickerCount() })

        activity.findViewById<View>(R.id.fav_stickers_panel).performClick()
        idle()
        assertEquals(R.id.favStickersFragment, activity.nav.currentDestination!!.id)
        // navigateUp returns to the overview so the packs panel can be clicked next.
        activity.nav.navigateUp()
        idle()
        activity.findViewById<View>(R.id.fav_packs_panel).performClick()
        idle()
        assertEquals(R.id.favPacksFragment, activity.nav.currentDestination!!.id)
    }
}
