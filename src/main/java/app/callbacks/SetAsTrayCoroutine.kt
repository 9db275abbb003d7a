package app.callbacks

import android.graphics.Bitmap
import android.net.Uri
import com.facebook.animated.webp.WebPImage
import app.util2.PacksManager
import loader.StickerPackLoader
import o6.b_2
import sticker.ly.data.StickerPack
import sticker.ly.frg.MyStickerDetailsFragment

/**
 * Returns true only if every step succeeds. Any throwable, including a null DAO or a missing pack,
 * makes it return false.
 */
internal suspend fun MyStickerDetailsFragment.setAsTray(): Boolean {
    return try {
        val packId = sticker.pack.getIdentifier()
        val stickerFileName: String = sticker.sticker.getFileName()
        val contentResolver = requireActivity().contentResolver
        val inputStream = StickerPackLoader.openStream(packId, stickerFileName, contentResolver)
        val webPImage: WebPImage = WebPImage.k(inputStream, b_2.c)
        val icon: Bitmap = Bitmap.createBitmap(
            256,
            256,
            Bitmap.Config.ARGB_8888
        )
        webPImage.m().b(256, 256, icon)
        PacksManager.requireTrayIcon(sticker.pack, sticker.sticker.getPackId(),
            icon, requireContext()
        )
        val pack: StickerPack = database.getDao()!!.getPackById(sticker.pack.getIdentifier())
        val trayUri: Uri = StickerPackLoader.buildUri(sticker.pack.getIdentifier(), "tray.webp")
        // The pack is inserted twice. The first insert stores the placeholder "0", and the second
        // overwrites it with the tray.webp content URI, which is what stays in the row.
        pack.trayImageUrl = "0"
        pack.trayImageFile = "tray.webp"
        database.getDao()!!.insertPack(pack)
        pack.trayImageUrl = trayUri.toString()
        database.getDao()!!.insertPack(pack)
        val PackId: String = sticker.pack.getIdentifier()
        // Runs only after both inserts, so the sync sees the new tray fields.
        PacksManager.syncPack(PackId, requireContext())
        true
    } catch (throwable: Throwable) {
        val message = throwable.message
        false
    }
}
