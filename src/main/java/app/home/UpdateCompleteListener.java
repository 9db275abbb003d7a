package app.home;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import runtime.NullChecks;

import sticker.ly.activities.HomeActivity;

/**
 * When the task succeeds, starts RemoteConfigSyncJob in the activity's scope. A failed task does
 * nothing here.
 */
public final class UpdateCompleteListener implements OnCompleteListener {
    public final HomeActivity activity;

    public UpdateCompleteListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onComplete(Task task) {
        int initialIndex = HomeActivity.initialIndex;
        HomeActivity homeActivity = this.activity;
        NullChecks.paramNotNull(homeActivity, "this$0");
        NullChecks.paramNotNull(task, "task");
        if (task.isSuccessful()) {
            try {
                Boolean result = (Boolean) task.getResult();
                // The result must be non-null, but its value does not gate the sync, so the sync
                // runs for both true and false. Exceptions are logged.
                NullChecks.valueNotNull(result, "updated");
                result.booleanValue();
                com.facebook.drawee.a_2.A(homeActivity.scope, null, 0, new RemoteConfigSyncJob(homeActivity, null), 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
