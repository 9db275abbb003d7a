package app.callbacks

import com.google.android.gms.internal.ads.bh0
import java.io.File
import xb.f_2

/**
 * Returns true only if every step completes. Any throwable is printed and gives false.
 */
internal fun extractPack(fragment: DownloadPackFragment, packFile: File): Boolean = try {
    val stickerPackFolder =
        File(fragment.context?.filesDir?.absolutePath + "/stickerpacks", fragment.pack.identifier!!)
    bh0(packFile.absolutePath, stickerPackFolder.absolutePath).c()
    fragment.writeContentsJson()
    true
} catch (throwable: Throwable) {
    throwable.printStackTrace()
    // A failure while reporting is printed, and the result is still false.
    try {
        f_2.a().b("downloadPack")
        f_2.a().c(throwable)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    false
}
