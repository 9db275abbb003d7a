/*
 * Observes a WorkInfo and reflects it on the fragment's download button. A positive progress value
 * shows as a percentage. SUCCEEDED builds a DownloadStickersCoroutine with the stored arguments
 * against the fragment's lifecycle scope. FAILED makes the button clickable again, restores its
 * label and shows a failure toast. A null WorkInfo is ignored, and the method always returns Unit.
 */
package app.editor;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import java.util.Arrays;

import app.util2.AppHelper;
import bg.Function1;
import cg.Intrinsics;
import cg.Lambda;
import n6.CoroutineScopes;
import pf.Unit;
import q2.WorkInfo;
import eventloop.Dispatchers;
import sticker.ly.R;
import zj.StickersBinding;

public final class WorkProgressObserver extends Lambda implements Function1 {
    final StickersListFragment fragment;
    /**
     * Bundle passed on unchanged to the coroutine built on success.
     */
    final Bundle arguments;

    @Override // bg.Function1
    public final Object invoke(Object obj) {
        WorkInfo workInfo = (WorkInfo) obj;
        if (workInfo != null) {
            // Two nested try blocks print and swallow any exception, so the observer always
            // returns normally.
            try {
                androidx.work.b_2 progressData = workInfo.e;
                Intrinsics.e(progressData, "workInfo.progress");
                int progress = progressData.b();
                StickersListFragment stickersListFragment = fragment;
                try {
                    // Zero or negative values leave the text unchanged; for example, 42 becomes
                    // the text 42%. The text is set only while C() is true and n is false.
                    if (progress > 0) {
                        String.format("%s %%", Arrays.copyOf(new Object[]{Integer.valueOf(progress)}, 1));
                        if (stickersListFragment.C() && !stickersListFragment.n) {
                            StickersBinding stickersBinding = stickersListFragment.binding;
                            Intrinsics.c(stickersBinding);
                            stickersBinding.downloadButton.setText(progress + "%");
                        }
                    }
                    WorkInfo.State succeeded = WorkInfo.State.SUCCEEDED;
                    WorkInfo.State state = workInfo.b;
                    // Only SUCCEEDED and FAILED take further action; any other state affects only
                    // the progress text.
                    if (state == succeeded) {
                        LifecycleCoroutineScopeImpl lifecycleScope = CoroutineScopes.p(stickersListFragment.y());
                        kotlinx.coroutines.scheduling.c_2 scheduler = Dispatchers.a;
                        com.facebook.drawee.a_2.A(lifecycleScope, kotlinx.coroutines.internal.l_2.a, null, new DownloadStickersCoroutine(stickersListFragment, this.arguments, null), 2);
                        // loadDecorationStickers runs only while p() returns non-null.
                        if (stickersListFragment.p() != null) {
                            StickersListFragment.loadDecorationStickers(stickersListFragment);
                        }
                    } else if (state == WorkInfo.State.FAILED) {
                        StickersBinding stickersBinding2 = stickersListFragment.binding;
                        // The binding is tested here rather than asserted, so a failure reported
                        // after the view is gone does nothing. The label falls back to null text
                        // when p() gives no context.
                        if (stickersBinding2 != null) {
                            stickersBinding2.downloadButton.setClickable(true);
                            StickersBinding stickersBinding3 = stickersListFragment.binding;
                            Intrinsics.c(stickersBinding3);
                            TextView textView = stickersBinding3.downloadButton;
                            Context context = stickersListFragment.p();
                            textView.setText(context != null ? context.getString(R.string.free_download_btn) : null);
                            Context toastContext = stickersListFragment.p();
                            if (toastContext != null) {
                                AppHelper.showShortToast(toastContext, R.string.toast_failed);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return Unit.a;
    }

    public WorkProgressObserver(StickersListFragment stickersListFragment, Bundle arguments) {
        super(1);

        fragment = stickersListFragment;
        this.arguments = arguments;
    }
}
