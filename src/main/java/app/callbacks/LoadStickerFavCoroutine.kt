/*
 * Sets the sticker's favourite flag from whether the DAO, queried on the IO dispatcher by file
 * name and pack id, finds a row, then updates the like button on the main thread.
 */
package app.callbacks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.frg.StickerDetailsFragment

suspend fun StickerDetailsFragment.loadStickerFav() {
    withContext(Dispatchers.IO) {
        val dao = database.getDao()!!
        val sticker1 = dao.findSticker(sticker.sticker.fileName, sticker.sticker.packId)
        sticker.sticker.isFavorite = sticker1 != null

        withContext(Dispatchers.Main) {
            StickerDetailsFragment.updateLikeButton(this@loadStickerFav, sticker.sticker.isFavorite)
        }
    }
}
