/*
 * Finds the first cell that matches by file name and pack id and copies the flag onto that list
 * item. It then redraws only that cell, with the sticker as payload.
 */
package callbacks

import sticker.ly.data.Sticker
import sticker.ly.frg.TrendingFragment

/** A sticker chosen elsewhere brings its favourite flag to its cell of the trending list. */
class SelectedItemHandler(private val fragment: TrendingFragment) : (Sticker) -> Unit {
    override fun invoke(selected: Sticker) {
        val adapter = fragment.stickersAdapter
        val position = adapter.currentList.indexOfFirst { it is Sticker && it.fileName == selected.fileName && it.packId == selected.packId }
        // A sticker that is not in the list changes nothing.
        if (position != -1) {
            (adapter.getItem(position) as Sticker).isFavorite = selected.isFavorite
            adapter.notifyItemChanged(position, selected)
        }
    }
}
