/*
 * Saves a new sticker pack, copies the fragment's current sticker into it through PacksManager
 * with a fresh update date, and then refreshes the pack; any thrown error returns false instead of
 * true.
 */
package app.callbacks

import android.content.Context
import app.util2.PacksManager
import java.util.Date
import kotlinx.coroutines.flow.first
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.frg.StickerDetailsFragment

class CreatePackTask(
    private val fragment: StickerDetailsFragment,
    private val pack: StickerPack,
    private val context: Context
) {
    suspend operator fun invoke(): Boolean {
        return try {
            val packsSize = fragment.database.getDao()!!.observeAllPacks().first().size
            // With 3 existing packs the name gets number 4; with none, the pack keeps the name it
            // already has.
            if (packsSize > 0) {
                pack.name = fragment.getString(R.string.default_pack_name, packsSize + 1)
            }
            fragment.database.getDao()!!.savePack(pack)
            val preparedSticker =
                PacksManager.prepareSticker(fragment.sticker.sticker.copy(), pack, context)
            preparedSticker.lastUpdateDate = Date()
            fragment.database.getDao()!!.updateSticker(preparedSticker)
            PacksManager.refreshPack(context, pack)
            true
        } catch (e: Throwable) {
            false
        }
    }
}
