/*
 * Unzips a downloaded pack on the IO dispatcher and, only if that succeeded, finishes the download
 * on the main thread.
 */
package app.callbacks

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadPackCoroutine(fragment: DownloadPackFragment, packFile: File) {
    val extracted = withContext(Dispatchers.IO) {
        extractPack(fragment, packFile)
    }
    if (extracted) withContext(Dispatchers.Main) {
        downloadPackDone(fragment)
    }
}
