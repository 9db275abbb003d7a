/*
 * When the dialog it listens to closes, this launches a coroutine in the activity's lifecycle
 * scope that runs markRateUsShown for the activity. That coroutine is cancelled if the lifecycle
 * is destroyed first.
 */
package app.home;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.DialogInterface;

import sticker.ly.activities.HomeActivity;
import sticker.ly.activities.MarkRateUsShownKt;

/**
 * On dismiss, a new HomeActivity.DialogDismissedJob for this activity is handed to
 * com.facebook.drawee.a_2.A, along with LifecycleOwnerKt.getLifecycleScope(activity).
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
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // launch returns its Job without waiting, and the Job is not kept, so nothing here can
        // await or cancel the marking.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> MarkRateUsShownKt.markRateUsShown(activity, continuation));
    }


}
