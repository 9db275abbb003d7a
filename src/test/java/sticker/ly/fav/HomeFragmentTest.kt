/*
 * Walks the home screen. Its settings item navigates to settings and back, and the seeded packs
 * appear in its list. Liking p1 stores the flag and shows the new-favourites icon. The help and
 * update items show a guide view and a toast. The favourites section opens the favourite
 * categories and hides the icon. The icon starts hidden even though p2 is seeded as a favourite,
 * so only a fresh like turns it on.
 */
package sticker.ly.fav

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import sticker.ly.R
import sticker.ly.browse.StandIn
import sticker.ly.browse.click
import sticker.ly.browse.current
import sticker.ly.browse.offMain
import sticker.ly.browse.waitFor
import sticker.ly.data.PacksAdapter
import sticker.ly.data.StickerPack
import sticker.ly.frg.HomeFragment
import sticker.ly.start.idle

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun homeListTogglesFavouritesMarksTheNewCountAndItsMenuWorks() {
        val activity = standIn.start().get()
        activity.seed(listOf(sticker("a.webp", "p2")), listOf(pack("p1", false), pack("p2", true)))
        activity.nav.navigate(R.id.homeFragment)
        idle()
        val home = activity.current() as HomeFragment
        home.onOptionsItemSelected(RoboMenuItem(R.id.settingsItem))
        idle()
        assertEquals(R.id.settingsFragment, activity.nav.currentDestination!!.id)
        activity.nav.navigateUp()
        idle()

        val list = activity.findViewById<RecyclerView>(R.id.catsRecyclerView)
        val adapter = list.adapter as PacksAdapter
        // At least two, since the list may hold more packs than the two seeded ones.
        waitFor("packs") { adapter.itemCount >= 2 }
        val ids = (0 until adapter.itemCount).map { (adapter.getItem(it) as StickerPack).identifier }
        assertTrue(ids.containsAll(listOf("p1", "p2")))
        val newIcon = activity.findViewById<View>(R.id.fav_new_icon)
        assertEquals(View.GONE, newIcon.visibility)
        list.click(ids.indexOf("p1"), R.id.likePack)
        // Reads p1 back through the DAO, so the wait ends only once the like is stored.
        waitFor("favourite") { offMain { activity.db.getDao().getPackById("p1") }.isFavorite }
        waitFor("new favourites") { newIcon.visibility == View.VISIBLE }

        home.onOptionsItemSelected(RoboMenuItem(R.id.cat_help))
        val decor = activity.window.decorView as ViewGroup
        // The help guide is looked for among the window decor view's direct children, not inside
        // the fragment's view.
        assertTrue((0 until decor.childCount).any { decor.getChildAt(it) is GuideView })
        home.onOptionsItemSelected(RoboMenuItem(R.id.update_packs))
        assertEquals(activity.getString(R.string.start_update), ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.fav_section).performClick()
        idle()
        // Opening favourites clears the new marker in the same step as navigating, checked after a
        // single idle.
        assertEquals(View.GONE, newIcon.visibility)
        assertEquals(R.id.favCatsFragment, activity.nav.currentDestination!!.id)
    }
}
