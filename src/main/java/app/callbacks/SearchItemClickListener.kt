/*
 * Handles clicks on the emoji search results in SearchByEmojiFragment. SELECT opens the details
 * screen for the clicked sticker. FAV toggles the sticker's favourite flag, stores it through the
 * activity's cache manager, then refreshes the row and the search view model. Other actions are
 * ignored.
 */
package app.callbacks

import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import listeners.ItemClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sticker.ly.activities.HomeActivity
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPass
import sticker.ly.frg.SearchByEmojiFragment
import sticker.ly.util.Actions

class SearchItemClickListener(private val fragment: SearchByEmojiFragment) : ItemClickListener {

    override fun onItemClick(position: Int, action: Actions) {
        // NO_POSITION means the holder no longer maps to an adapter item, so getItem would have no
        // valid index.
        if (position == RecyclerView.NO_POSITION) return

        when (action) {
            Actions.SELECT -> {
                val sticker = fragment.adapter.getItem(position) as Sticker
                // The details screen receives a one-item pass list built from the sticker's file
                // name and pack id.
                val passes = arrayOf(StickerPass(sticker.fileName, sticker.packId))
                val action = ActionTrendingFragmentToStickerDetailsFragment(sticker, passes)
                NavHostFragment.findNavController(fragment).navigate(action)
            }
            Actions.FAV -> {
                // Runs on the view lifecycle scope, so the work is cancelled if the fragment's
                // view is destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    val sticker = fragment.adapter.getItem(position) as Sticker
                    // The flag is flipped on the adapter's own object, and notifyItemChanged then
                    // redraws the row with that sticker as payload.
                    sticker.isFavorite = !sticker.isFavorite
                    val activity = (fragment.requireActivity() as HomeActivity)
                    activity.cacheManager.updateFavorite(sticker)
                    fragment.adapter.notifyItemChanged(position, sticker)
                    fragment.searchViewModel.refresh()

                    if (sticker.isFavorite) {
                        val activity = fragment.activity as HomeActivity
                    }
                }
            }

            else -> {
            }
        }
    }
}
