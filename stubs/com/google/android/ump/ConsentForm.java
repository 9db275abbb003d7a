// Stand-in for UMP's ConsentForm: only its dismissed callback (the stand-in never shows a form).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
