/*
 * Suspend wrapper that calls AddToWhatsAppFragment.showConsent for the given fragment.
 */
package app.callbacks

import sticker.ly.frg.AddToWhatsAppFragment

class ShowConsentLambda(
    private val fragment: AddToWhatsAppFragment
) {
    suspend operator fun invoke() {
        AddToWhatsAppFragment.showConsent(fragment)
    }
}
