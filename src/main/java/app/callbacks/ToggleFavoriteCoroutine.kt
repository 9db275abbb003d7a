/*
 * Toggles the favourite flag on the sticker shown in StickerDetailsFragment. It saves the new
 * state through the HomeActivity cache manager and refreshes the view model. It then updates the
 * like button on the Main dispatcher.
 */
package app.callbacks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.activities.HomeActivity
import sticker.ly.frg.StickerDetailsFragment

class ToggleFavoriteCoroutine(private val fragment: StickerDetailsFragment) {
    
    suspend operator fun invoke() {
        fragment.run {
            sticker.sticker.isFavorite = !sticker.sticker.isFavorite
            // The flag is flipped before this check, so when there is no activity the in-memory
            // value changes but is not saved.
            val activity = activity ?: return
            (activity as HomeActivity).cacheManager.updateFavorite(sticker.sticker)
            viewModel.refresh()
            
            withContext(Dispatchers.Main) {
                ToggleFavoriteUiCoroutine(this@run, activity).run()
            }
        }
    }
    
    class ToggleFavoriteUiCoroutine(
        private val fragment: StickerDetailsFragment,
        private val activity: androidx.fragment.app.FragmentActivity
    ) {
        fun run() = fragment.run {
            // The button is passed the new, already-flipped state.
            StickerDetailsFragment.updateLikeButton(this, sticker.sticker.isFavorite)
            if (sticker.sticker.isFavorite) {
                // The host must be a HomeActivity
                this@ToggleFavoriteUiCoroutine.activity as HomeActivity
            }
        }
    }
}
