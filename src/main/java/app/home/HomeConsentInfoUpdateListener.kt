/*
 * After a successful update, the UMP SDK shows its form only if consent is required, and it calls
 * ConsentResultListener when done, whether or not a form was shown.
 */
package app.home

import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import sticker.ly.activities.HomeActivity

/** Consent info is up to date: the consent form is shown when one is required. */
class HomeConsentInfoUpdateListener(private val activity: HomeActivity) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentResultListener(activity))
    }
}
