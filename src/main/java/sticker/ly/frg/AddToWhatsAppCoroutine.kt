/*
 * Saves the current sticker into the given pack on the IO dispatcher, then passes the pack to
 * addStickerPackToWhatsApp on success or shows the saving-error message otherwise.
 */
package sticker.ly.frg

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import sticker.ly.R
import sticker.ly.data.StickerPack

internal suspend fun StickerDetailsFragment.addToWhatsAppCoroutine(pack: StickerPack?) {

    // A detached fragment has no context, so nothing is saved or shown.
    val context = this.context ?: return
    val success = withContext(Dispatchers.IO) {

        saveStickerPackCoroutine(pack, context)
    }
    if (success) {
        if (pack != null) {
            addStickerPackToWhatsApp(pack)
        }
    } else {
        showToast(R.string.error_saving_file, 3500)
    }
}
