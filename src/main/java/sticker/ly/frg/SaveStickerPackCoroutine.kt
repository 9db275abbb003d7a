/*
 * Copies the fragment's argument sticker into a pack through PacksManager, stamps the update date,
 * stores the result through the DAO and refreshes the pack. Any Throwable, including a null pack
 * or DAO from the `!!` checks, turns into false.
 */
package sticker.ly.frg

import android.content.Context

import app.util2.PacksManager

import java.util.Date

import sticker.ly.data.StickerPack

internal suspend fun StickerDetailsFragment.saveStickerPackCoroutine(
    stickerPack: StickerPack?,
    context: Context
): Boolean {
    return try {
        val stickerCopy = sticker.sticker.copy()

        val updatedStickerPack = PacksManager.prepareSticker(stickerCopy, stickerPack!!, context)

        // The date is set on the prepared copy before insertion, so the stored row carries the
        // save time.
        updatedStickerPack.lastUpdateDate = Date()
        database.getDao()!!.insertSticker(updatedStickerPack)
        PacksManager.refreshPack(context, stickerPack)

        true
    } catch (ig: Throwable) {
        false
    }
}
