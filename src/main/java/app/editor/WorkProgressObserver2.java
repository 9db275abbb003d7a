/*
 * Reacts to each WorkInfo update of a draw-image download for one list position. On SUCCEEDED it
 * launches DownloadDrawImageCoroutine. On FAILED it launches DrawImageDownloadUpdater, which
 * clears the downloading flag and refreshes the row, and then shows a short failure toast. Both
 * coroutines run on the main dispatcher in the fragment's view lifecycle scope, and other states
 * only read the progress value.
 */
package app.editor;

import android.content.Context;

import java.util.Arrays;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.LifecycleOwnerKt;
import sticker.ly.R;
import sticker.ly.maker.frg.EditorDrawFragment;
import sticker.ly.maker.models.DrawImageModel;
import app.util2.AppHelper;
import androidx.work.WorkInfo;

public final class WorkProgressObserver2 extends Lambda implements Function1 {

    public final EditorDrawFragment fragment;
    public final DrawImageModel model;
    public final int position;

    @Override
    public final Object invoke(Object obj) {
        WorkInfo workInfo = (WorkInfo) obj;
        if (workInfo != null) {
            try {
                // Missing progress data reads as 0.
                int progress = workInfo.getProgress().getInt("Progress", 0);
                EditorDrawFragment editorDrawFragment = fragment;
                if (progress > 0) {
                    String.format("%s %%", Arrays.copyOf(new Object[]{Integer.valueOf(progress)}, 1));
                    editorDrawFragment.getClass();
                }
                if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                    DrawImageModel drawImageModel = model;
                    int i = (int) position;
                    kotlinx.coroutines.CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
                    // getViewLifecycleOwner throws when the fragment has no view. That exception,
                    // like any other here, is caught and printed, so no coroutine starts.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(editorDrawFragment.getViewLifecycleOwner()), Dispatchers.getMain(), CoroutineStart.DEFAULT, new DownloadDrawImageCoroutine(drawImageModel, editorDrawFragment, i, null));
                } else if (workInfo.getState() == WorkInfo.State.FAILED) {
                    DrawImageModel drawImageModel2 = model;
                    int i2 = (int) position;
                    kotlinx.coroutines.CoroutineDispatcher defaultScheduler2 = Dispatchers.getDefault();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(editorDrawFragment.getViewLifecycleOwner()), Dispatchers.getMain(), CoroutineStart.DEFAULT, new DrawImageDownloadUpdater(drawImageModel2, editorDrawFragment, i2, null));
                    Context context = editorDrawFragment.getContext();
                    // The toast needs both a context and a live view, so a fragment without them
                    // gets none, even though the row update was already launched.
                    if (context != null && editorDrawFragment.getView() != null) {
                        AppHelper.showShortToast(context, R.string.toast_failed);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }

    public WorkProgressObserver2(EditorDrawFragment editorDrawFragment, DrawImageModel drawImageModel, int i) {
        super(1);
        this.fragment = editorDrawFragment;
        this.model = drawImageModel;
        this.position = i;
    }

}
