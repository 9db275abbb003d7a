package app.callbacks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.frg.MyPackDetailsFragment

/**
 * Runs deletePackCoroutine on the IO dispatcher and switches to the main dispatcher only when it
 * returns true.
 */
suspend fun deletePackConfirm(fragment: MyPackDetailsFragment) {
    val result = withContext(Dispatchers.IO) {
        deletePackCoroutine(fragment)
    }
    if (result) {
        withContext(Dispatchers.Main) {
        }
    }
}
