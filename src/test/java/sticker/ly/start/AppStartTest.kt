/*
 * Starts HomeActivity through the launcher intent and checks the home navigation. The start
 * destination is the categories screen, and the bottom navigation has five items, the third with
 * an empty title. The floating button opens the sticker picker with Actions.NEW_FROM_HOME, and
 * selecting bottom items moves the NavController.
 */
package sticker.ly.start

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sticker.ly.R
import sticker.ly.util.Actions
import navhost.NavHostLookup

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsOnCategoriesWithBottomNavigationAndNewStickerButton() {
        val controller = startApp()
        val activity = controller.get()
        val nav = NavHostLookup.findNavController(activity)
        assertEquals(R.id.catsFragment, nav.currentDestination!!.id)
        val menu = activity.binding.navView.menu
        assertEquals(R.id.catsFragment, activity.binding.navView.selectedItemId)
        assertEquals(listOf("Categories", "Emotions", "", "New", "My packs"), (0 until menu.size()).map { menu.getItem(it).title.toString() })

        activity.binding.floatingActionButton.performClick()
        assertEquals(R.id.newStickerPickerFragment, nav.currentDestination!!.id)
        assertEquals(Actions.NEW_FROM_HOME, nav.currentBackStackEntry!!.arguments!!.get("action"))

        // Setting selectedItemId goes through the view's selection handling, so the NavController
        // must follow each change to its destination.
        activity.binding.navView.selectedItemId = R.id.searchByEmotionsFragment
        assertEquals(R.id.searchByEmotionsFragment, nav.currentDestination!!.id)
        activity.binding.navView.selectedItemId = R.id.myPacksFragment
        assertEquals(R.id.myPacksFragment, nav.currentDestination!!.id)
        // a live activity stays among AppCompat's delegates: a later night-mode change would recreate it
        controller.pause().stop().destroy()
    }
}
