/*
 * Builds and sends Telegram's sticker import intent from a pack read off disk.
 */
package share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import loader.StickerPackLoader

/** The export sheet's Telegram button: the pack's files, as the content provider serves them, to Telegram's sticker import. */
object ClickListener {
    fun getTelegramAction(context: Context, packId: String, packName: String) {
        // With no pack folder, nothing is sent.
        val pack = StickerPackLoader.loadStickerPack(context, packId) ?: return
        // Uris and emojis come from the same list in the same order, so entry i of each matches; a
        // sticker with no emoji sends "". The read-grant flag lets the receiver open the uris.
        val intent = Intent("org.telegram.messenger.CREATE_STICKER_PACK")
            .setType("image/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(pack.stickers.map { Uri.parse(it.fileUri) }))
            .putStringArrayListExtra("STICKER_EMOJIS", ArrayList(pack.stickers.map { it.emojis.firstOrNull() ?: "" }))
            .putExtra("IMPORTER", context.packageName)
            .putExtra(Intent.EXTRA_TITLE, packName)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
