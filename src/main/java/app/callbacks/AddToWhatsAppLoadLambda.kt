/*
 * Starts adding the fragment's pack. When AddToWhatsAppFragment.checkConsent returns true,
 * ShowConsentLambda is launched on the IO dispatcher in the view lifecycle scope and startDownload
 * is called at once. Otherwise b is made visible, the stored sticker preferences are read, and
 * CreateDownloadWorkLambda enqueues the download as background work.
 */
package app.callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.AppHelper
import sticker.ly.data.StickersPreferencesRepository
import sticker.ly.frg.AddToWhatsAppFragment

class AddToWhatsAppLoadLambda(
    private val fragment: AddToWhatsAppFragment
) {
    suspend operator fun invoke() {
        if (AddToWhatsAppFragment.checkConsent(fragment)) {
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                ShowConsentLambda(fragment).invoke()
            }
            // The consent coroutine is not awaited, so the download starts while that coroutine
            // may still be running.
            fragment.startDownload(fragment.args.pack.identifier, fragment.args.pack.name)
        } else {
            fragment.binding!!.b.visibility = View.VISIBLE
            val context = fragment.context ?: return
            val preferences = StickersPreferencesRepository(AppHelper.getDataStore(context))
            // Failures while reading the preferences are ignored.
            runCatching {
                // If fetchInitialPreferences throws, runCatching drops the error and no download
                // work is enqueued.
                val stickersPreferences = preferences.fetchInitialPreferences()
                val storageBucket = stickersPreferences.storageBucket
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    CreateDownloadWorkLambda(fragment).invoke()
                }
            }
        }
    }
}
