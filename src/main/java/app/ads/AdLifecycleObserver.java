package app.ads;

import androidx.fragment.app.y_2;

import cg.l_2;

import java.util.Date;

public final class AdLifecycleObserver extends y_2 {

    @Override // androidx.fragment.app.y_2
    public final void Q() {
        if (AppOpenAdManager.callback != null) {
            AdCallback adCallback = AppOpenAdManager.callback;
            l_2.c(adCallback);
            adCallback.onAdUnavailable();
        }

        // Stored in seconds, so the next show must wait another 70 seconds from now.
        AppOpenAdManager.loadTime = new Date().getTime() / (long) 1000;
    }

    @Override // androidx.fragment.app.y_2
    public final void T() {
        // Clearing the ad prevents the same one from being shown twice.
        AppOpenAdManager.ad = null;
    }
}
