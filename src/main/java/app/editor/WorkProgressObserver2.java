package app.editor;

import android.content.Context;

import java.util.Arrays;

import core.Unit;
import eventloop.DispatcherHub;
import functions.Function1;
import runtime.LambdaBase;
import scopes.CoroutineScopes;
import sticker.ly.R;
import sticker.ly.maker.frg.EditorDrawFragment;
import sticker.ly.maker.models.DrawImageModel;
import app.util2.AppHelper;
import work.WorkStatus;

/**
 * Handles status updates for a draw image download. On success it launches
 * DownloadDrawImageCoroutine. On failure it resets the item and shows a failure toast.
 */
public final class WorkProgressObserver2 extends LambdaBase implements Function1 {

    public final EditorDrawFragment fragment;
    public final DrawImageModel model;
    public final int position;

    @Override
    public final Object invoke(Object obj) {
        WorkStatus workInfo = (WorkStatus) obj;
        // A null status is ignored.
        if (workInfo != null) {
            try {
                int progress = workInfo.progress.b();
                EditorDrawFragment editorDrawFragment = fragment;
                if (progress > 0) {
                    String.format("%s %%", Arrays.copyOf(new Object[]{Integer.valueOf(progress)}, 1));
                    editorDrawFragment.getClass();
                }
                // Only SUCCEEDED and FAILED lead to further work. Other states stop after the
                // progress read.
                if (workInfo.state == WorkStatus.State.SUCCEEDED) {
                    DrawImageModel drawImageModel = model;
                    int i = (int) position;
                    kotlinx.coroutines.scheduling.c_2 defaultScheduler = DispatcherHub.defaultScheduler;
                    // Launched in the view lifecycle scope, so it is cancelled when the fragment's
                    // view is destroyed.
                    com.facebook.drawee.a_2.A(CoroutineScopes.lifecycleScope(editorDrawFragment.getViewLifecycleOwner()), kotlinx.coroutines.internal.l_2.a, 0, new DownloadDrawImageCoroutine(drawImageModel, editorDrawFragment, i, null), 2);
                } else if (workInfo.state == WorkStatus.State.FAILED) {
                    DrawImageModel drawImageModel2 = model;
                    int i2 = (int) position;
                    kotlinx.coroutines.scheduling.c_2 defaultScheduler2 = DispatcherHub.defaultScheduler;
                    // Clears the item's downloading flag and refreshes its row, so it stops
                    // showing as in progress.
                    com.facebook.drawee.a_2.A(CoroutineScopes.lifecycleScope(editorDrawFragment.getViewLifecycleOwner()), kotlinx.coroutines.internal.l_2.a, 0, new DrawImageDownloadUpdater(drawImageModel2, editorDrawFragment, i2, null), 2);
                    Context context = editorDrawFragment.getContext();
                    // The toast is shown only while the fragment still has both a context and a
                    // view binding.
                    if (context != null && editorDrawFragment.binding != null) {
                        AppHelper.showShortToast(context, R.string.toast_failed);
                    }
                }
            } catch (Exception e) {
                // Any exception is printed and swallowed, so it never propagates out of this
                // callback.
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
