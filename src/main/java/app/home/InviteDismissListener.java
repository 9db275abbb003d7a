/*
 * When its dialog is dismissed by any means, sets the boolean key vIsInviteShown to true in the
 * default shared preferences. The apply call writes asynchronously, and any exception is swallowed
 * so a failed write does not reach the caller.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import androidx.preference.PreferenceManager;

import sticker.ly.activities.HomeActivity;

public final class InviteDismissListener implements DialogInterface.OnDismissListener {
    public final HomeActivity activity;

    public InviteDismissListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int initialIndex = HomeActivity.initialIndex;
        HomeActivity homeActivity = this.activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        try {
            PreferenceManager.getDefaultSharedPreferences(homeActivity).edit().putBoolean("vIsInviteShown", true).apply();
        } catch (Exception unused) {
        }
    }
}
