/*
 * Runs StickerShareCoroutine on the IO dispatcher and shows an error-sharing toast on the main
 * thread only when sharing fails; a successful share shows nothing here.
 */
package app.callbacks

import app.util2.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.frg.MyStickerDetailsFragment

class MyStickerShareCoroutine(val fragment: MyStickerDetailsFragment) {
    suspend fun invokeSuspend() {
            try {
                val shared = withContext(Dispatchers.IO){
                    (StickerShareCoroutine(fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)(this)
                }
                // A false result and any thrown Exception both lead to the same toast.
                if (!shared) {
                    withContext(Dispatchers.Main){
                        fragment.context?.let { AppHelper.showShortToast(it, R.string.error_sharing_file) }
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main){
                    // No toast is shown when the fragment has no context.
                    fragment.context?.let { AppHelper.showShortToast(it, R.string.error_sharing_file) }
                }
            }
    }
}
