/*
 * A task completion listener that only checks that the task argument is not null and takes no
 * other action, whatever the task's outcome.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class TaskCompleteLogger implements OnCompleteListener {
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        int i = DownloadPackFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(task, "it");
    }
}
