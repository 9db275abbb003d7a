package app.ads;

import androidx.fragment.app.v_2;

import app.util2.AppHelper;

import ig.k_2;

import java.util.Date;

public final class AppOpenAdManager {
    public static a8.a_2 ad;
    public static boolean isLoading;
    public static AdCallback callback;
    public static long loadTime;

    /**
     * Shows the ad only when one exists and loadTime is at least 70 seconds old; otherwise, or on
     * any exception, the callback is notified instead.
     */
    public static void showAdIfAvailable(v_2 activity, AdCallback callback) {
        // Both values are in seconds.
        long currentTimeMs = new Date().getTime() / 1000L;
        long timeSinceLoadMs = currentTimeMs - loadTime;

        try {
            if (timeSinceLoadMs >= 70L && ad != null) {
                AppOpenAdManager.callback = callback;
                isLoading = false;
                // Restarts the 70-second wait from this show.
                loadTime = currentTimeMs;

                k_2<Object>[] properties = AppHelper.delegatedProperties;
                try {
                    // Resets the "vIncrementUse" preference to 0; a failure here does not block
                    // the ad.
                    AppHelper.setIntPref(activity, "vIncrementUse", 0);
                } catch (Exception e) {}

                a8.a_2 appOpenAd = ad;
                if (appOpenAd != null) {
                    appOpenAd.e(activity);
                }
            } else {
                callback.onAdUnavailable();
            }
        } catch (Exception e) {
            callback.onAdUnavailable();
        }
    }
}
