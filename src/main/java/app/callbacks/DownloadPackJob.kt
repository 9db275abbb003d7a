/*
 * Refreshes a downloaded pack's database rows, with every step running in order on the caller's
 * dispatcher. It first makes a call with the source and target file paths. It then loads the
 * stickers of the view model's pack, drops the reserved file names, writes the remaining stickers
 * and calls deleteStickerById with the pack identifier. Next it reloads the pack row, sets its
 * tray URL and sticker count, and inserts it again. A final call on the fragment runs in the
 * fragment's own scope, after these writes.
 */
package app.callbacks

import app.sticker.loader.StickerPackLoader
import com.google.android.gms.internal.ads.bh0
import java.io.File
import kotlinx.coroutines.launch
import sticker.ly.data.Sticker
import sticker.ly.db.StickersAppDatabase
import sticker.ly.frg.DownloadMyPackFragment

class DownloadPackJob(
    private val sourceFile: File,
    private val targetFile: File,
    private val fragment: DownloadMyPackFragment
) {

    suspend fun download() {
        bh0(sourceFile.absolutePath, targetFile.absolutePath).c()


        var stickers: MutableList<Sticker> = StickerPackLoader.loadStickers(
            fragment.c0(), fragment.getViewModel().pack
        )


        val trimmedStickers: MutableList<Sticker> = arrayListOf()

        // Leave out the stickers with these reserved file names
        for (sticker in stickers) {
            if (sticker.getFileName() != "packsticker1.webp" && sticker.getFileName() != "packsticker2.webp"
                && sticker.getFileName() != "dumm_2.webp" && sticker.getFileName() != "dumm_3.webp"
            ) {
                trimmedStickers.add(sticker)
            }
        }

        stickers = trimmedStickers

        // When every sticker was reserved, the update is skipped, and the count below becomes 0.
        if (stickers.isNotEmpty()) {
            (fragment.database.value as StickersAppDatabase).getDao()!!
                .updateStickers(stickers)
        }


        (fragment.database.value as StickersAppDatabase).getDao()!!
            .deleteStickerById(fragment.getViewModel().pack.getIdentifier())

        // The pack row must already exist, because fetchedPack is used without a null check.
        val fetchedPack = (fragment.database.value as StickersAppDatabase).getDao()!!
            .getPackById(fragment.getViewModel().pack.getIdentifier())

        val packIdentifier: String = fragment.getViewModel().pack.getIdentifier()
        val iconName: String = "tray.webp"
        val trayUrl = StickerPackLoader.getStickerUri(packIdentifier, iconName)
        fetchedPack.setTrayImageUrl(trayUrl.toString())
        // The count reflects the filtered list. For example, 6 loaded stickers with 2 reserved
        // names give a count of 4.
        fetchedPack.setStickersCount(stickers.size)
        (fragment.database.value as StickersAppDatabase)
            .getDao()
            ?.insertPack(fetchedPack)

        fragment.fragmentScope.launch(kotlinx.coroutines.internal.l_2.a) {
            fragment.k0(false, false)
        }

    }
}
