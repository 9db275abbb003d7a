/*
 * Drives the emotions screen against the packs server started by the StandIn rule. One test checks
 * the chips, the stickers of each chosen emotion, keeping a favourite and opening a sticker's
 * details. The other test breaks the server address in the middle of a search and checks that try
 * again repeats it. Every step waits through waitFor, which advances the main looper's clock until
 * the condition holds and fails after 15 seconds.
 */
package sticker.ly.browse

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.net.ServerSocket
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

@RunWith(RobolectricTestRunner::class)
class SearchByEmotionsFragmentTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun emotionChipsFromTheServiceEachShowItsStickersWhichOpenAndKeepAsFavourites() {
        val activity = standIn.start().get()
        val fragment = activity.openEmotions()
        val chips = activity.findViewById<ChipGroup>(R.id.itemsCh)
        waitFor("chips") { chips.childCount == 3 }
        assertEquals(listOf("Happy", "Love", "Sad"), (0 until 3).map { (chips.getChildAt(it) as Chip).text.trim() })
        // Reads the adapter afresh on each call, so the waits below see the list as it changes.
        fun stickers() = (0 until fragment.stickersAdapter.itemCount).map { fragment.stickersAdapter.getItem(it) as Sticker }
        // the first emotion is chosen for the user
        waitFor("happy stickers") { stickers().firstOrNull()?.packId == "jokes" }
        assertEquals(8, stickers().size)

        chips.getChildAt(1).performClick() // Love
        waitFor("love stickers") { stickers().firstOrNull()?.packId == "hearts" }
        // The expected order interleaves packs, so a list that was sorted or grouped by pack would
        // fail here.
        assertEquals(listOf("hearts/1.webp", "cats/2.webp", "hearts/2.webp", "birds/3.webp"), stickers().map { "${it.packId}/${it.fileName}" })

        val list = activity.findViewById<RecyclerView>(R.id.itemsRecyclerview)
        // Position 1 is cats/2.webp in the list above, and it is the only favourite expected
        // afterwards.
        list.click(1, R.id.addStickerToFav)
        val dao = StickersAppDatabase.getInstance(activity).getDao()
        // The DAO read runs on another thread through offMain, because Room rejects blocking reads
        // on the main thread.
        waitFor("favourite stored") { offMain { runBlocking { dao.getFavoriteStickers() } }.map { it.packId + "/" + it.fileName } == listOf("cats/2.webp") }

        val nav = NavHostLookup.findNavController(activity)
        list.click(0)
        assertEquals(R.id.stickerDetailsFragment, nav.currentDestination!!.id)
        assertEquals(stickers()[0], nav.currentBackStackEntry!!.arguments!!.getSerializable("st"))
    }

    @Test
    fun tryAgainAfterAFailedEmotionSearchSearchesThatEmotionAgain() {
        val activity = standIn.start().get()
        val fragment = activity.openEmotions()
        val chips = activity.findViewById<ChipGroup>(R.id.itemsCh)
        waitFor("happy stickers") { fragment.stickersAdapter.itemCount == 8 }
        // the service is unreachable while Love is asked for
        System.setProperty("sticker.ly.server", "http://localhost:${ServerSocket(0).use { it.localPort }}/")
        chips.getChildAt(1).performClick()
        waitFor("try again") { fragment.binding.tryAgainPanel.visibility == View.VISIBLE }
        System.setProperty("sticker.ly.server", standIn.server.baseUrl())
        fragment.binding.tryAgain.performClick()
        waitFor("love stickers") { fragment.stickersAdapter.itemCount == 4 && fragment.binding.itemsProgressBar.visibility == View.GONE }
        assertEquals("hearts", (fragment.stickersAdapter.getItem(0) as Sticker).packId)
    }
}
