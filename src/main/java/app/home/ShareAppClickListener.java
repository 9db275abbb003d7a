/*
 * On a dialog button click, opens the system share chooser with a plain-text message built from
 * the app's share strings. It then dismisses the dialog whether or not the chooser could be
 * started.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;


import sticker.ly.R;
import sticker.ly.activities.HomeActivity;

public final class ShareAppClickListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public ShareAppClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int initialIndex = HomeActivity.initialIndex;
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "this$0");
        try {
            String string = context.getString(R.string.share_app_link);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.share_app_link)");
            // The message is share_app_message, a space, an escaped two-char sequence, a newline,
            // a space, then the share_app_link text.
            String message = context.getString(R.string.share_app_message) + " \ud83d\udc48\n " + string;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", message);
            // createChooser asks the user to pick a target each time. Failures such as no matching
            // activity are caught and printed.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogInterface.dismiss();
    }
}
