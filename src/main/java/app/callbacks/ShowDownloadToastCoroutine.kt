/*
 * Shows a short toast for the result flag: download_done when it is true and toast_failed when it
 * is false; nothing is shown while the fragment has no context.
 */
package app.callbacks

import app.util2.AppHelper
import sticker.ly.R
import sticker.ly.frg.MyStickerDetailsFragment

fun MyStickerDetailsFragment.showDownloadToastCoroutine(deferred: Boolean) {
    val context = this.context
    if (deferred) {
        if (context != null) {
            AppHelper.showShortToast(context, R.string.download_done)
        }
    } else {
        if (context != null) {
            AppHelper.showShortToast(context, R.string.toast_failed)
        }
    }
}
