package app.home;

import android.content.DialogInterface;

import sticker.ly.activities.HomeActivity;

/**
 * On dismiss, a new HomeActivity.DialogDismissedJob for this activity is handed to
 * com.facebook.drawee.a_2.A, along with n6.y_2.p(activity).
 */
public final class HomeDismissListener implements DialogInterface.OnDismissListener {
    public HomeDismissListener(HomeActivity activity) {

        this.activity = activity;
    }

    public final HomeActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int initialIndex = HomeActivity.initialIndex;
        HomeActivity activity = this.activity;
        cg.l_2.f(activity, "this$0");
        com.facebook.drawee.a_2.A(n6.y_2.p(activity), null, 0, new HomeActivity.DialogDismissedJob(activity, null), 3);
    }


}
