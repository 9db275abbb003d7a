/*
 * Waits for a Task that yields a Boolean. When the task succeeds, it launches RemoteConfigSyncJob
 * in the activity's scope; a failed task does nothing.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;


import sticker.ly.activities.HomeActivity;

public final class UpdateCompleteListener implements OnCompleteListener<Boolean> {
    public final HomeActivity activity;

    public UpdateCompleteListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        int initialIndex = HomeActivity.initialIndex;
        HomeActivity homeActivity = this.activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            try {
                Boolean result = task.getResult();
                // A null result throws here and is caught below, so no job starts. A false result
                // still starts the job, since the code never branches on the value.
                Intrinsics.checkNotNullExpressionValue(result, "updated");
                result.booleanValue();
                BuildersKt.launch(homeActivity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RemoteConfigSyncJob(homeActivity).run(continuation));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
