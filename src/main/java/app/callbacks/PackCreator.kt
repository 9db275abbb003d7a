/*
 * Saves a sticker pack through the fragment's database DAO on Dispatchers.IO and suspends until
 * the write returns; the !! throws NullPointerException if getDao returns null.
 */
package app.callbacks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.data.StickerPack
import sticker.ly.frg.FavStickersFragment

class PackCreator(private val fragment: FavStickersFragment) {

    suspend fun createPack(stickerPack: StickerPack) {
        withContext(Dispatchers.IO) {
            fragment.getDatabase().getDao()!!.savePack(stickerPack)
        }
    }
}
