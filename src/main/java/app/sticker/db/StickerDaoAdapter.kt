/*
 * Both calls look the sticker up by pack id and file name first.
 */
package app.sticker.db

import sticker.ly.data.Sticker
import java.util.Date

/**
 * The sticker writes the screens share through HomeActivity.cacheManager: a favourite toggle
 * stores the sticker (or, when stored, its flag), a delete goes by pack and file name.
 */
class StickerDaoAdapter(private val dao: StickerDao) {
    suspend fun updateFavorite(sticker: Sticker) {
        // An update changes only the favourite flag and sets a fresh timestamp; the other stored
        // fields stay as they are.
        if (dao.getSticker(sticker.packId, sticker.fileName) == null) dao.insertSticker(sticker)
        else dao.updateStickerDetails(sticker.isFavorite, sticker.packId, sticker.fileName, Date())
    }

    suspend fun deleteSticker(packId: String, fileName: String) {
        // Deleting a sticker that is not stored does nothing.
        dao.getSticker(packId, fileName)?.let { dao.deleteSticker(it) }
    }
}
