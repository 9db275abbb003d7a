/*
 * Reacts to a shown app open ad: it clears the shared ad as soon as the ad appears, and on
 * dismissal it notifies the stored callback and restarts the show interval.
 */
package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class AdLifecycleObserver extends FullScreenContentCallback {

    @Override
    public final void onAdDismissedFullScreenContent() {
        if (AppOpenAdManager.callback != null) {
            AdCallback adCallback = AppOpenAdManager.callback;
            Intrinsics.checkNotNull(adCallback);
            adCallback.onAdUnavailable();
        }

        // Stored in whole seconds, as in showAdIfAvailable, so the next ad must wait 70 seconds
        // from this dismissal.
        AppOpenAdManager.loadTime = new Date().getTime() / (long) 1000;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppOpenAdManager.ad = null;
    }
}
