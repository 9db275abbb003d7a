package app.home;

import android.content.DialogInterface;

import app.util2.AppHelper;
import prefs.PreferenceStore;
import reflection.PropertyHandle;
import runtime.NullChecks;

import sticker.ly.activities.HomeActivity;

/**
 * Marks the invite dialog as shown when it is dismissed, by storing vIsInviteShown as true in the
 * default preferences.
 */
public final class InviteDismissListener implements DialogInterface.OnDismissListener {
    public final HomeActivity activity;

    public InviteDismissListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int initialIndex = HomeActivity.initialIndex;
        HomeActivity homeActivity = this.activity;
        NullChecks.paramNotNull(homeActivity, "this$0");
        PropertyHandle<Object>[] delegatedProperties = AppHelper.properties;
        try {
            // Any failure writing the preference is ignored, so dismissing the dialog never throws
            // from here.
            PreferenceStore.defaultPreferences(homeActivity).edit().putBoolean("vIsInviteShown", true).apply();
        } catch (Exception unused) {
        }
    }
}
