/*
 * Runs when the consent form is dismissed, with or without an error. If the stored
 * ConsentInformation now allows ad requests, it starts a ConsentLoadJob in the activity's
 * lifecycle scope.
 */
package app.home;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.Arrays;

import sticker.ly.activities.HomeActivity;

public final class ConsentResultListener implements ConsentForm.OnConsentFormDismissedListener {
    public final HomeActivity activity;

    public ConsentResultListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        int initialIndex = HomeActivity.initialIndex;
        HomeActivity homeActivity = this.activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        // Formats the error as its code and message. With a null error both parts are null, which
        // gives "null: null".
        String format = String.format("%s: %s", Arrays.copyOf(new Object[]{error != null ? Integer.valueOf(error.getErrorCode()) : null, error != null ? error.getMessage() : null}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        ConsentInformation consentInfo = homeActivity.consentInformation;
        if (consentInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        // The job's coroutine is cancelled with the activity's lifecycle. When ads may not be
        // requested, nothing further happens.
        if (consentInfo.canRequestAds()) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ConsentLoadJob(homeActivity).run(continuation));
        }
    }
}
