package app.home;

import consent.ConsentStatusInfo;
import consentform.ConsentDismissListener;
import consentform.ConsentError;
import runtime.NullChecks;
import scopes.LifecycleScopes;

import java.util.Arrays;

import sticker.ly.activities.HomeActivity;

/**
 * Dismiss callback for the consent form. It starts ConsentLoadJob only when the consent info
 * reports that it is ready.
 */
public final class ConsentResultListener implements ConsentDismissListener {
    public final HomeActivity activity;

    public ConsentResultListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onDismissed(ConsentError error) {
        int initialIndex = HomeActivity.initialIndex;
        HomeActivity homeActivity = this.activity;
        NullChecks.paramNotNull(homeActivity, "this$0");
        String format = String.format("%s: %s", Arrays.copyOf(new Object[]{error != null ? Integer.valueOf(error.errorCode) : null, error != null ? error.message : null}, 2));
        NullChecks.valueNotNull(format, "format(format, *args)");
        ConsentStatusInfo consentInfo = homeActivity.consentInformation;
        // consentInformation must be assigned before the form can be dismissed. A null value is
        // passed to throwUninitialized.
        if (consentInfo == null) {
            NullChecks.throwUninitialized("consentInformation");
            throw null;
        }
        // When consent is not ready, dismissing the form starts nothing further.
        if (consentInfo.isConsentReady()) {
            com.facebook.drawee.a_2.A(LifecycleScopes.scopeOf(homeActivity), null, 0, new ConsentLoadJob(homeActivity, null), 3);
        }
    }
}
