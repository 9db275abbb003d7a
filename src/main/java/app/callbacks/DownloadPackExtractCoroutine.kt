/*
 * Unzips a downloaded pack archive into the app's stickerpacks folder under the pack identifier,
 * then writes the contents JSON, returning true on success.
 */
package app.callbacks

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import sticker.ly.wrk.ZipExtractor

internal fun extractPack(fragment: DownloadPackFragment, packFile: File): Boolean = try {
    val stickerPackFolder =
        File(fragment.context?.filesDir?.absolutePath + "/stickerpacks", fragment.pack.identifier!!)
    ZipExtractor(packFile.absolutePath, stickerPackFolder.absolutePath).extract()
    DownloadPackFragment.writeContentsJson(fragment)
    true
} catch (throwable: Throwable) {
    throwable.printStackTrace()
    // Guarded so a failing crash report cannot escape; the result stays false.
    try {
        FirebaseCrashlytics.getInstance().log("downloadPack")
        FirebaseCrashlytics.getInstance().recordException(throwable)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    false
}
