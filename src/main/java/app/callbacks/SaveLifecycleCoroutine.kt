/*
 * Saves the current sticker while the fragment is at least started. It shows a progress dialog,
 * runs the download off the main thread, dismisses the dialog and then shows a saved or error
 * toast.
 */
package app.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import app.util2.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.frg.StickerDetailsFragment

suspend fun saveLifecycleCoroutine(frg:StickerDetailsFragment) {

    // whenStateAtLeast pauses the block whenever the lifecycle drops below STARTED and resumes it
    // once the fragment is started again.
    frg.lifecycle.whenStateAtLeast(Lifecycle.State.STARTED) {

        StickerDetailsFragment.showProgressDialog(frg)

        // The download runs on the IO dispatcher with null as its second argument, and its Boolean
        // result picks the toast below.
        val result = withContext(Dispatchers.IO,
            DownloadAnimatedStickerCoroutine2(frg, null) as suspend CoroutineScope.() -> Boolean
        )

        try {
            if (frg.binding != null) {
                // Dismissal is skipped once binding is null, and any exception from it is ignored
                // so that the toast still shows.
                frg.progressDialog?.dismiss()
            }
        } catch (e: Exception) {
            // dismissing the progress dialog is best-effort
        }

        withContext(Dispatchers.Main) {
            frg.showToast(
                if (result) {
                    // The use count grows only after a successful save, and only while the
                    // fragment still has a context.
                    frg.context?.let { AppHelper.incrementUseCount(it) }
                    R.string.saved
                } else
                    R.string.error_saving_file,
                2500
            )
        }
    }
}
