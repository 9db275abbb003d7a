/*
 * Sets the sticker's isFavorite flag from the database on the caller's dispatcher, then switches
 * to the main dispatcher to redraw the like button.
 */
package app.callbacks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.frg.StickerDetailsFragment

class FetchFavoriteLambda(
    private val fragment: StickerDetailsFragment
) {
    suspend fun invoke() {
        // A sticker counts as favorite when findSticker returns any row for its file name and pack
        // id.
        fragment.sticker.sticker.isFavorite = fragment.database
            .getDao()!!
            .findSticker(
                fragment.sticker.sticker.fileName,
                fragment.sticker.sticker.packId
            ) != null
        withContext(Dispatchers.Main) {
            ApplyFavoriteLambda(fragment).invoke()
        }
    }
}
