/*
 * Runs DownloadAnimatedStickerCoroutine on the IO dispatcher, then shows a saved or error-saving
 * toast on the main thread according to its Boolean result.
 */
package app.callbacks

import app.util2.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.frg.MyStickerDetailsFragment

class MyStickerSaveCollector(val fragment: MyStickerDetailsFragment) {
    suspend fun invokeSuspend() {
        // The object is cast to a suspend function with a CoroutineScope receiver and is called
        // with the IO scope as that receiver.
        val saved = withContext(Dispatchers.IO){
            (DownloadAnimatedStickerCoroutine(fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)(this)
        }
        withContext(Dispatchers.Main){
            if(saved){
                // No toast appears while the fragment is detached, because context is then null.
                fragment.context?.let { AppHelper.showShortToast(it, R.string.saved) }
            } else {
                fragment.context?.let { AppHelper.showShortToast(it, R.string.error_saving_file) }
            }
        }
    }
}
