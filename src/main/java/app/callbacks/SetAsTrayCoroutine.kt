/*
 * Makes the sticker shown in MyStickerDetailsFragment the tray icon of its pack, and returns
 * whether that worked. The sticker's bytes come from StickerPackLoader, its first WebP frame is
 * drawn into a 256×256 bitmap, and the bitmap goes to PacksManager.requireTrayIcon. The stored
 * pack record is then pointed at tray.webp and PacksManager.syncPack runs. Any throwable on this
 * path, including a null DAO, makes the result false.
 */
package app.callbacks

import android.graphics.Bitmap
import android.net.Uri
import com.facebook.animated.webp.WebPImage
import app.util2.PacksManager
import loader.StickerPackLoader
import com.facebook.imagepipeline.common.ImageDecodeOptions
import sticker.ly.data.StickerPack
import sticker.ly.frg.MyStickerDetailsFragment

internal suspend fun MyStickerDetailsFragment.setAsTray(): Boolean {
    return try {
        val packId = getSticker().pack.identifier
        val stickerFileName: String = getSticker().sticker.fileName
        val contentResolver = requireActivity().contentResolver
        val inputStream = StickerPackLoader.fetchStickerAsset(packId, stickerFileName, contentResolver)
        val webPImage: WebPImage = WebPImage.createFromByteArray(inputStream, ImageDecodeOptions.defaults())
        // ARGB_8888 keeps the alpha channel. Frame 0 is rendered at 256×256, so an animated
        // sticker gives its first frame.
        val icon: Bitmap = Bitmap.createBitmap(
            256,
            256,
            Bitmap.Config.ARGB_8888
        )
        webPImage.getFrame(0).renderFrame(256, 256, icon)
        PacksManager.requireTrayIcon(getSticker().pack, getSticker().sticker.packId,
            icon, requireContext()
        )
        val pack: StickerPack = getDatabase().getDao()!!.getPackById(getSticker().pack.identifier)
        val trayUri: Uri = StickerPackLoader.getStickerUri(getSticker().pack.identifier, "tray.webp")
        // The record is saved twice, first with trayImageUrl set to "0" and then with the content
        // URI from getStickerUri.
        pack.trayImageUrl = "0"
        pack.trayImageFile = "tray.webp"
        getDatabase().getDao()!!.savePack(pack)
        pack.trayImageUrl = trayUri.toString()
        getDatabase().getDao()!!.savePack(pack)
        val PackId: String = getSticker().pack.identifier
        PacksManager.syncPack(PackId, requireContext())
        true
    } catch (throwable: Throwable) {
        val message = throwable.message
        false
    }
}
