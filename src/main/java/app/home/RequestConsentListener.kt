/*
 * Writes the error code and message as one warning line, in the form code: message, under the
 * HomeActivity tag; no retry is made here.
 */
package app.home

import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/** The consent info update failed: the error is logged; ads start only from stored consent. */
class RequestConsentListener : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        Log.w("HomeActivity", "%s: %s".format(error.errorCode, error.message))
    }
}
