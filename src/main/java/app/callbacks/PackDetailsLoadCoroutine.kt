/*
 * Chooses between loading pack data and reporting an error for a pack details fragment. If
 * PackDetailsFragment.isWhatsAppInstalled returns true, ReadLocalPackDataCoroutine is constructed
 * inside a coroutine on the fragment's lifecycle scope. Otherwise the view model's message is
 * reported.
 */
package app.callbacks

import kotlinx.coroutines.launch
import n6.CoroutineScopes
import ok.EmotionsListViewModel
import sticker.ly.frg.PackDetailsFragment

class PackDetailsLoadCoroutine(val fragment: PackDetailsFragment) {
    suspend fun invokeSuspend() {
            val isWhatsAppSupported = PackDetailsFragment.isWhatsAppInstalled(fragment)
            if (isWhatsAppSupported) {
                CoroutineScopes.lifecycleScope(fragment).launch {
                        app.callbacks.ReadLocalPackDataCoroutine()
                }
            } else {
                // The error is reported only while the fragment is attached to an activity.
                if (fragment.activity != null) {
                    val state = fragment.stickersViewModel.value
                    val model = state as EmotionsListViewModel
                    PackDetailsFragment.reportError(fragment, model.message)
                }
            }
    }
}
