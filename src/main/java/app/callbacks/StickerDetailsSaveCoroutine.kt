/*
 * Handles the save button. It logs the tap, checks storage access, and passes the save to
 * AppOpenAdManager as a callback that launches it in the fragment's lifecycle scope.
 */
package app.callbacks

import app.ads.AppOpenAdManager
import com.google.firebase.crashlytics.FirebaseCrashlytics as Analytics
import android.os.Build
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import sticker.ly.R
import sticker.ly.frg.StickerDetailsFragment

fun stickerDetailsSaveCoroutine(frg:StickerDetailsFragment) {
    try {
        try {
            // A logging failure is only printed, so it cannot stop the save.
            Analytics.getInstance().log("saveButton")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // On Android 10 and later no storage permission is checked. Below that, a missing
        // permission leads to a permission request instead of a save.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || StickerDetailsFragment.hasStoragePermission(frg)) {
            AppOpenAdManager.showAdIfAvailable(frg.requireActivity()) {
                frg.lifecycleScope.launch { saveLifecycleCoroutine(frg) }
            }
        } else {
            StickerDetailsFragment.requestStoragePermission(frg)
        }
    } catch (e: Exception) {

        // Any other exception in this flow ends in the same error toast that a failed save shows.
        frg.showToast(R.string.error_saving_file, 2500)
    }
}
