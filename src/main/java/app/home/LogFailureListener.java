/*
 * Failure callback for a Play services Task. It only checks that the exception is non-null,
 * throwing if it is null, and otherwise ignores it.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnFailureListener;


import sticker.ly.activities.HomeActivity;

public final class LogFailureListener implements OnFailureListener {
    public LogFailureListener() {
    }

    @Override
    public final void onFailure(Exception exc) {
        int initialIndex = HomeActivity.initialIndex;
        Intrinsics.checkNotNullParameter(exc, "e");
    }
}
