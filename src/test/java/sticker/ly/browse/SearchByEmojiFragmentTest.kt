/*
 * Checks the emoji search. Tapping the second emoji of the strip lists the stickers that hold it
 * from both collections and titles the toolbar with that emoji. A row's heart stores its sticker
 * as a favourite, and a row tap opens sticker details.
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
import sticker.ly.frg.SearchByEmojiFragment

@RunWith(RobolectricTestRunner::class)
class SearchByEmojiFragmentTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun anEmojiShowsTheStickersOfBothCollectionsThatHoldItAndTheirActions() {
        val activity = standIn.start().get()
        val emojis = activity.findViewById<RecyclerView>(R.id.searchRecyclerview)
        // More than one item is needed because position 1 is tapped next.
        waitFor("emoji strip") { emojis.adapter!!.itemCount > 1 }
        emojis.click(1) // ❤️ (with 😍 and 🥰)
        val fragment = activity.current() as SearchByEmojiFragment
        waitFor("stickers") { fragment.adapter.itemCount > 0 }
        // Stickers_v3 first, then Stickers2
        val stickers = (0 until fragment.adapter.itemCount).map { fragment.adapter.getItem(it) as Sticker }
        assertEquals(listOf("2002.webp", "1001.webp"), stickers.map { it.fileName })
        // The first sticker is animated and the second is not, so both kinds come through the
        // search.
        assertEquals(listOf(true, false), stickers.map { it.animated })
        assertEquals("❤️", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.searchEmojiToolbar).title)

        val list = activity.findViewById<RecyclerView>(R.id.searchEmojiRecyclerview)
        list.click(1, R.id.addStickerToFav)
        val dao = StickersAppDatabase.getInstance(activity).getDao()
        // Only the second row, 1001.webp, becomes a favourite. getFavoriteStickers suspends, so it
        // runs in runBlocking on the offMain thread.
        waitFor("favourite stored") { offMain { runBlocking { dao.getFavoriteStickers() } }.map { it.fileName } == listOf("1001.webp") }

        val nav = NavHostLookup.findNavController(activity)
        list.click(0)
        assertEquals(R.id.stickerDetailsFragment, nav.currentDestination!!.id)
        // The details destination gets the tapped sticker serialized under st, equal to the
        // adapter's first item.
        assertEquals(stickers[0], nav.currentBackStackEntry!!.arguments!!.getSerializable("st"))
    }
}
