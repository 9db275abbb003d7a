/*
 * Ad event listener bound to HomeActivity. The clicked and opened events have empty bodies, and a
 * load failure only turns its error into a string. On close it checks whether the activity is
 * destroyed or finishing, inside a try that prints any exception.
 */
package app.home;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import sticker.ly.activities.HomeActivity;

public final class HomeLifecycleCallbacks extends AdListener {
    public final HomeActivity activity;

    public HomeLifecycleCallbacks(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        error.toString();
    }

    @Override
    public final void onAdClosed() {
        Activity activity = this.activity;
        try {
            if (!activity.isDestroyed()) {
                activity.isFinishing();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdOpened() {
    }
}
