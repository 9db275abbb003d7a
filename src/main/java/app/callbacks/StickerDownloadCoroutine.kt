/*
 * Runs setAsTray on the IO dispatcher, then hands its Boolean result to showDownloadToastCoroutine
 * on the main dispatcher.
 */
package app.callbacks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.frg.MyStickerDetailsFragment

suspend fun MyStickerDetailsFragment.stickerDownloadCoroutine() {
    val deferred = withContext(Dispatchers.IO) {
        setAsTray()
    }

    withContext(Dispatchers.Main) {
        showDownloadToastCoroutine(deferred)
    }
}
