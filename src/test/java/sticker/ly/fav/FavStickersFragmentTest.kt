/*
 * Covers the favourites screen in two tests. The first seeds two favourites, checks that the heart
 * removes one only after the confirmation is accepted, and checks that tapping a sticker opens its
 * details. The second keeps three favourites from the emotions screen, turns them into a new pack
 * of mine, and checks that the content provider lists the same files. Both run against the server
 * from the StandIn rule, whose after step resets the database so that each test starts as a new
 * install.
 */
package sticker.ly.fav

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sticker.ly.R
import sticker.ly.browse.StandIn
import sticker.ly.browse.click
import sticker.ly.browse.current
import sticker.ly.browse.offMain
import sticker.ly.browse.openEmotions
import sticker.ly.browse.waitFor
import sticker.ly.data.Sticker
import sticker.ly.data.StickersAdapter
import sticker.ly.frg.MyPackDetailsFragment
import sticker.ly.start.idle

@RunWith(RobolectricTestRunner::class)
class FavStickersFragmentTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun gridOfFavouritesRemovesOnlyAfterConfirmingAndOpensAStickersDetails() {
        val activity = standIn.start().get()
        activity.seed(listOf(sticker("a.webp", "cats"), sticker("b.webp", "dogs")))
        activity.openFavourites()
        activity.findViewById<View>(R.id.fav_stickers_panel).performClick()
        idle()
        val grid = activity.findViewById<RecyclerView>(R.id.packDetailsRecyclerview)
        waitFor("grid") { grid.adapter?.itemCount == 2 }
        val adapter = grid.adapter as StickersAdapter
        // The test does not assume which sticker comes first in the grid: it reads the removed
        // file name here and compares it later by set difference.
        val removed = (adapter.getItem(0) as Sticker).fileName
        val dao = activity.db.getDao()

        // the heart asks first: cancelling keeps the sticker
        grid.click(0, R.id.addStickerToFav)
        // The text that confirm returns must be the removal prompt, and declining must leave both
        // favourites stored.
        assertEquals(activity.getString(R.string.remove_sticker_fav), confirm(positive = false))
        assertEquals(2, runBlocking { dao.getFavoriteStickers() }.size)
        grid.click(0, R.id.addStickerToFav)
        confirm(positive = true)
        waitFor("one left") { adapter.itemCount == 1 }
        // Subtracting the stored names from the two seeded names must leave exactly the sticker
        // read at position 0.
        assertEquals(listOf(removed), listOf("a.webp", "b.webp") - runBlocking { dao.getFavoriteStickers() }.map { it.fileName })

        activity.nav.navigateUp()
        idle()
        // After going back, the count label on the favourites panel must show (1) before the grid
        // is opened again with one sticker.
        waitFor("count") { activity.text(R.id.fav_stickers_count) == "(1)" }
        activity.findViewById<View>(R.id.fav_stickers_panel).performClick()
        idle()
        val again = activity.findViewById<RecyclerView>(R.id.packDetailsRecyclerview)
        waitFor("grid") { again.adapter?.itemCount == 1 }
        again.click(0)
        assertEquals(R.id.stickerDetailsFragment, activity.nav.currentDestination!!.id)
        val st = activity.nav.currentBackStackEntry!!.arguments!!.getSerializable("st") as Sticker
        assertEquals(listOf("a.webp", "b.webp") - removed, listOf(st.fileName))
    }

    @Test
    fun theButtonMakesAPackOfTheFavouritesOpensItsDetailsAndTheProviderServesIt() {
        val activity = standIn.start().get()
        // three stickers kept as favourites from the emotions screen
        val emotions = activity.openEmotions()
        waitFor("stickers") { emotions.stickersAdapter.itemCount == 8 }
        val list = activity.findViewById<RecyclerView>(R.id.itemsRecyclerview)
        (0 until 3).forEach { list.click(it, R.id.addStickerToFav) }
        val dao = activity.db.getDao()
        waitFor("favourites") { offMain { runBlocking { dao.getFavoriteStickers() } }.size == 3 }

        activity.binding.navView.selectedItemId = R.id.catsFragment
        idle()
        activity.openFavourites()
        activity.findViewById<View>(R.id.fav_stickers_panel).performClick()
        idle()
        waitFor("grid") { activity.findViewById<RecyclerView>(R.id.packDetailsRecyclerview).adapter?.itemCount == 3 }
        activity.findViewById<View>(R.id.add_to_whatsapp_button2).performClick()
        assertEquals(activity.getString(R.string.fav_stickers_to_pack), confirm(positive = true))

        waitFor("the new pack's details") { activity.nav.currentDestination?.id == R.id.myPackDetailsFragment }
        val pack = (activity.current() as MyPackDetailsFragment).navArgs.pack
        // numbered by my packs (none yet), not by the catalogue's packs stored at the first launch
        assertTrue(offMain { runBlocking { dao.observeAllPacks().first() } }.isNotEmpty())
        assertEquals(activity.getString(R.string.default_pack_name, 1), pack.name)
        val files = offMain { runBlocking { dao.getStickers(pack.identifier) } }.map { it.fileName }
        assertEquals(3, files.size)
        // Column 0 of each row that the provider returns for the pack is compared with the file
        // names stored for it, ignoring order.
        val served = activity.contentResolver.query(Uri.parse("content://sticker.ly.stickercontentprovider/stickers/${pack.identifier}"), null, null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        assertEquals(files.sorted(), served.sorted())
    }
}
