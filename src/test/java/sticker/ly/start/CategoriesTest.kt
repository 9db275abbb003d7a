/*
 * Checks the categories screen against pack lists in Room and checks its emoji strip. Data is
 * inserted before the app starts, CatsFragment is found as the nav host's only child, and items
 * are clicked after a forced layout. The database is cleared after each test, so the next one
 * opens a fresh instance.
 */
package sticker.ly.start

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import navhost.NavHostLookup
import sticker.ly.R
import sticker.ly.data.EmojiTextModel
import sticker.ly.data.PackList
import sticker.ly.db.StickersAppDatabase
import sticker.ly.frg.CatsFragment

@RunWith(RobolectricTestRunner::class)
class CategoriesTest {
    @After
    fun emptyDatabase() = clearDatabase()

    /**
     * single() throws if the nav host holds anything other than exactly one child fragment.
     */
    private fun catsFragment(activity: androidx.fragment.app.FragmentActivity): CatsFragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home)!!
            .childFragmentManager.fragments.single() as CatsFragment

    private fun RecyclerView.clickItem(position: Int) {
        // Under Robolectric a RecyclerView has no view holders until it is measured and laid out;
        // a 1080x1920 frame binds the first items, so the lookup below is not null.
        measure(0, 0); layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun showsTheCategoriesThatRoomHoldsAndATapOpensTheirPacks() {
        runBlocking {
            // Beta is inserted before Alpha, yet Alpha must be shown first, so the screen's order
            // does not follow insertion order.
            StickersAppDatabase.getInstance(app).getDao().insertPackLists(listOf(
                PackList("cat-b", "", "en", true, -1, 4, 0, false, "Beta"),
                PackList("cat-a", "", "en", true, -2, 5, 0, false, "Alpha"),
                PackList("cat-h", "", "en", false, -3, 1, 0, false, "Hidden"),
            ))
        }
        val activity = startApp().get()
        val cats = catsFragment(activity)
        // Room loads off the main thread; waitFor keeps running the main looper until the adapter
        // holds at least the two visible lists.
        waitFor("categories") { cats.catsAdapter.itemCount >= 2 }
        val shown = (0 until cats.catsAdapter.itemCount).map { (cats.catsAdapter.getItem(it) as PackList).title }
        // Only the first two titles are compared, so any items after them do not affect the test.
        assertEquals(listOf("Alpha", "Beta"), shown.take(2))
        assertFalse("Hidden" in shown)

        val nav = NavHostLookup.findNavController(activity)
        cats.binding.catsRecyclerView.clickItem(0)
        assertEquals(R.id.packsPagingFragment, nav.currentDestination!!.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("cat-a", args.getString("listId"))
        assertEquals("Alpha", args.getString("listTitle"))
    }

    @Test
    fun emojiStripOpensSearchByEmoji() {
        val activity = startApp().get()
        val cats = catsFragment(activity)
        waitFor("emoji strip") { cats.emojisTextAdapter.itemCount == 5 }
        val nav = NavHostLookup.findNavController(activity)
        cats.binding.searchRecyclerview.clickItem(0)
        assertEquals(R.id.searchByEmojiFragment, nav.currentDestination!!.id)
        val emoji = nav.currentBackStackEntry!!.arguments!!.get("emoji") as EmojiTextModel
        assertEquals("\uD83D\uDE02", emoji.emojiValue)
    }
}
