package app.home;

import android.app.Activity;

import ads.AdShowError;
import ads.FullScreenAdCallback;

import sticker.ly.activities.HomeActivity;

/**
 * Full-screen ad callback for HomeActivity. Only dismissal touches the activity.
 */
public final class HomeLifecycleCallbacks extends FullScreenAdCallback {
    public final HomeActivity activity;

    public HomeLifecycleCallbacks(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToShow(AdShowError error) {
        error.toString();
    }

    @Override
    public final void onAdDismissed() {
        Activity activity = this.activity;
        try {
            // The activity-state checks on dismissal are wrapped so that an exception from them is
            // logged and does not propagate.
            if (!activity.isDestroyed()) {
                activity.isFinishing();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdShown() {
    }
}
