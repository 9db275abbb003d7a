/*
 * Handles the rate dialog's submit click. It closes the dialog, then sends a rating of 5 to the
 * app's store listing and any other rating to the feedback dialog.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import sticker.ly.activities.HomeActivity;

public final class RateAppClickListener implements View.OnClickListener {
    public final AlertDialog d;
    public final HomeActivity activity;

    @Override
    public final void onClick(View p1) {
        int initialIndex = HomeActivity.initialIndex;
        AlertDialog dialog = this.d;
        Intrinsics.checkNotNullParameter(dialog, "$d");
        HomeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // pendingIndex is the rating that RatingClickListener last set from a star's tag. A value
        // of 0, or any value other than 5, goes to feedback.
        dialog.dismiss();
        // Top rating goes to the store listing, anything lower asks for feedback
        if (activity.pendingIndex == 5) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=sticker.ly"));
            try {
                // The intent is started only if some activity resolves it, so without a store app
                // the click just closes the dialog. Any exception from starting it is dropped.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
            }

        } else {
            activity.showFeedbackDialog();
        }
    }

    public RateAppClickListener(AlertDialog dialog, HomeActivity activity) {

        this.d = dialog;
        this.activity = activity;
    }


}
