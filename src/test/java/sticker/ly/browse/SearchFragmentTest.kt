/*
 * Checks the text search screen, opened through the current fragment's options-menu handler. A
 * term that matches shows its packs. A term with no match, or an empty term, shows the no-packs
 * text. After the clear icon, a new search shows its rows again.
 */
package sticker.ly.browse

import android.view.View
import android.view.inputmethod.EditorInfo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.frg.SearchFragment
import sticker.ly.start.idle

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun aTermShowsItsPacksAndAnEmptyTermOrNoMatchShowsTheNoPacksText() {
        val activity = standIn.start().get()
        // A RoboMenuItem with the search id calls the menu handler directly, so no toolbar tap is
        // needed.
        activity.current()!!.onOptionsItemSelected(RoboMenuItem(R.id.search_item))
        idle()
        val fragment = activity.current() as SearchFragment
        val binding = fragment.binding!!
        fun search(term: String) {
            binding.searchText.setText(term)
            binding.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // The search counts as done only once the progress bar is gone and either packs or the
            // no-packs text are showing.
            waitFor("search for '$term'") {
                binding.searchProgressBar.visibility == View.GONE &&
                    (fragment.packsAdapter.itemCount > 0 || binding.noPacksText.visibility == View.VISIBLE)
            }
        }
        fun found() = (0 until fragment.packsAdapter.itemCount).map { (fragment.packsAdapter.getItem(it) as StickerPack).identifier }

        search("PETS")
        assertEquals(listOf("cats", "dogs"), found())
        assertEquals(View.GONE, binding.noPacksText.visibility)
        // The adapter count shows the data arrived; childCount shows both rows are actually laid
        // out.
        waitFor("rows") { binding.recyclerView.childCount == 2 }

        search("zebra")
        assertEquals(emptyList<String>(), found())
        assertEquals(View.VISIBLE, binding.noPacksText.visibility)

        search("")
        // An empty term ends with no packs, the same as a term that matches nothing.
        assertEquals(emptyList<String>(), found())
        assertEquals(View.VISIBLE, binding.noPacksText.visibility)

        // the search bar's clear icon, then a new search: its packs are shown
        binding.searchBarLayout.findViewById<View>(com.google.android.material.R.id.text_input_start_icon).performClick()
        search("PETS")
        assertEquals(View.VISIBLE, binding.recyclerView.visibility)
        waitFor("rows again") { binding.recyclerView.childCount == 2 }
    }
}
