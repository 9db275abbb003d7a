/*
 * Follows one remote pack through the details screen on a single activity. Opening Cats from the
 * first category lists its three stickers with URLs under the server's packs path. The favourite
 * menu item then stores the pack in the database and updates the pack argument. The share menu
 * item leads to the share screen, whose button sends the pack link. The steps have to run in this
 * order, because each one starts from the screen the previous step left open.
 */
package sticker.ly.details

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import navhost.NavHostLookup
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sticker.ly.R
import sticker.ly.browse.StandIn
import sticker.ly.browse.click
import sticker.ly.browse.current
import sticker.ly.browse.offMain
import sticker.ly.browse.firstCategoryPacks
import sticker.ly.browse.waitFor
import sticker.ly.data.PackStickersAdapter
import sticker.ly.db.StickersAppDatabase
import sticker.ly.frg.PackDetailsFragment
import sticker.ly.frg.PackShareFragment
import sticker.ly.net.StickerInfo
import sticker.ly.start.idle

@RunWith(RobolectricTestRunner::class)
class PackDetailsTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun aRemotePackListsItsStickersFromTheServerIsKeptAsFavouriteAndSharesItsLink() {
        val activity = standIn.start().get()
        val packs = activity.firstCategoryPacks()
        packs.click(0) // Cats
        // Taken right after the click, so this fragment's args can be checked again after the pack
        // is favourited.
        val details = activity.current() as PackDetailsFragment
        val grid = activity.findViewById<RecyclerView>(R.id.packDetailsRecyclerview)
        val adapter = grid.adapter as PackStickersAdapter
        waitFor("stickers") { adapter.itemCount > 0 }
        val stickers = (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<StickerInfo>()
        assertEquals(listOf("1.webp", "2.webp", "3.webp"), stickers.map { it.fileName })
        assertEquals(standIn.server.baseUrl() + "packs/cats/1.webp", stickers[0].resourceUrl)
        assertEquals("Cats", activity.findViewById<android.widget.TextView>(R.id.item_title).text)

        shadowOf(activity).clickMenuItem(R.id.fav_item)
        val dao = StickersAppDatabase.getInstance(activity).getDao()!!
        // The DAO read is wrapped in offMain and polled until cats is the only favourite.
        waitFor("favourite stored") { offMain { dao.getFavoritePacks().map { it.identifier } } == listOf("cats") }
        // The fragment's own pack argument is updated as well, not just the database.
        assertEquals(true, details.args.value.pack.isFavorite)

        shadowOf(activity).clickMenuItem(R.id.share_pack_item)
        idle()
        val share = activity.current() as PackShareFragment
        share.requireView().findViewById<android.view.View>(R.id.shareButton).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the SEND intent under EXTRA_INTENT, so it is unwrapped here.
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(true, sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(standIn.server.baseUrl() + "pack-details?pack_id=cats"))
        // Sending the link leaves the share screen as the current destination.
        assertEquals(R.id.packShareFragment, NavHostLookup.findNavController(activity).currentDestination!!.id)
    }
}
