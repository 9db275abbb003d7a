/*
 * Holds the shared app open ad state. It shows the stored ad only when one is loaded and at least
 * 70 seconds have passed since the last show or dismissal; otherwise the caller's callback fires
 * at once.
 */
package app.ads;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.util2.AppHelper;

import java.util.Date;

public final class AppOpenAdManager {
    public static AppOpenAd ad;
    public static boolean isLoading;
    public static AdCallback callback;
    public static long loadTime;

    public static void showAdIfAvailable(FragmentActivity activity, AdCallback callback) {
        long currentTimeMs = new Date().getTime() / 1000L;
        // Both values are in whole seconds; while loadTime is still 0, any loaded ad passes the
        // 70-second check.
        long timeSinceLoadMs = currentTimeMs - loadTime;

        try {
            if (timeSinceLoadMs >= 70L && ad != null) {
                // Kept for AdLifecycleObserver, which invokes it when the shown ad is dismissed.
                AppOpenAdManager.callback = callback;
                isLoading = false;
                loadTime = currentTimeMs;

                try {
                    AppHelper.setIntPref(activity, "vIncrementUse", 0);
                } catch (Exception e) {}

                AppOpenAd appOpenAd = ad;
                if (appOpenAd != null) {
                    appOpenAd.show(activity);
                }
            } else {
                callback.onAdUnavailable();
            }
        } catch (Exception e) {
            // Any failure while showing is treated the same as having no ad.
            callback.onAdUnavailable();
        }
    }
}
