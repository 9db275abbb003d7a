/*
 * Checks the trending feed, opened straight from the nav graph. It shows four stickers from
 * several packs in the feed's sort order, one of them animated. A heart stores, removes and stores
 * again a favourite, with the adapter item following along. A row tap opens sticker details with
 * that sticker.
 */
package sticker.ly.browse

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import navhost.NavHostLookup
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.db.StickersAppDatabase
import sticker.ly.frg.TrendingFragment
import sticker.ly.start.idle

@RunWith(RobolectricTestRunner::class)
class TrendingFragmentTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun theFeedInItsOrderWhoseStickersOpenAndKeepAsFavourites() {
        val activity = standIn.start().get()
        // no screen of the code leads here: the destination is opened as the graph has it
        val nav = NavHostLookup.findNavController(activity)
        nav.navigate(R.id.trendingFragment)
        idle()
        val fragment = activity.current() as TrendingFragment
        fun stickers() = (0 until fragment.stickersAdapter.itemCount).map { fragment.stickersAdapter.getItem(it) as Sticker }
        // Exactly four feed items are required, so a partial load keeps the wait going.
        waitFor("feed") { fragment.stickersAdapter.itemCount == 4 }
        // StickersFeed_v2 by its sort_id
        assertEquals(listOf("1001.webp", "1002.webp", "2001.webp", "3001.webp"), stickers().map { it.fileName })
        assertEquals(listOf("cute_cats", "cute_cats", "party_time", "good_dogs"), stickers().map { it.packId })
        assertEquals(listOf(false, false, true, false), stickers().map { it.animated })

        val list = activity.findViewById<RecyclerView>(R.id.packDetailsRecyclerview)
        // Row 2 is 2001.webp of party_time. Each tap is confirmed in the database before the next,
        // so the three taps toggle on, off, on.
        list.click(2, R.id.addStickerToFav)
        val dao = StickersAppDatabase.getInstance(activity).getDao()
        waitFor("favourite stored") { offMain { runBlocking { dao.getFavoriteStickers() } }.map { it.fileName } == listOf("2001.webp") }
        // The adapter's own item flips too, not only the stored row.
        assertEquals(true, stickers()[2].isFavorite)
        list.click(2, R.id.addStickerToFav)
        waitFor("favourite removed") { offMain { runBlocking { dao.getFavoriteStickers() } }.isEmpty() }
        list.click(2, R.id.addStickerToFav)
        waitFor("favourite stored again") { offMain { runBlocking { dao.getFavoriteStickers() } }.size == 1 }

        list.click(0)
        assertEquals(R.id.stickerDetailsFragment, nav.currentDestination!!.id)
        // The tapped sticker reaches the details destination serialized under st.
        assertEquals(stickers()[0], nav.currentBackStackEntry!!.arguments!!.getSerializable("st"))
    }
}
