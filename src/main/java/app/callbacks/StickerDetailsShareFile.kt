/*
 * Shares the current sticker file on the IO dispatcher and shows an error toast when sharing
 * returns false or throws.
 */
package app.callbacks

import app.util2.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.frg.StickerDetailsFragment

suspend fun StickerDetailsFragment.StickerDetailsShareFile() {
    try {
        // ShareStickerCoroutine is cast to a suspend block so withContext can run it and return
        // its Boolean result.
        val result =
            withContext(Dispatchers.IO, ShareStickerCoroutine(this, null) as suspend CoroutineScope.() -> Boolean)
        if (!result) {
            context?.let {
                AppHelper.showShortToast(
                    it,
                    R.string.error_sharing_file
                )
            }
        }
    } catch (e: Exception) {
        context?.let {
            AppHelper.showShortToast(
                it,
                R.string.error_sharing_file
            )
        }
    }
}
