/*
 * Runs the favorite lookup on the IO dispatcher and suspends until FetchFavoriteLambda has read
 * the database and redrawn the button.
 */
package app.callbacks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.frg.StickerDetailsFragment

class FavoriteStatusLambda(
    private val fragment: StickerDetailsFragment
) {
    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            FetchFavoriteLambda(fragment).invoke()
        }
    }
}
