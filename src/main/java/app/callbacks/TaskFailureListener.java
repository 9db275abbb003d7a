/*
 * Failure callback for Google Play services tasks, whose target object and behaviour are chosen by
 * kind at construction. For kind 0 the target must be a DownloadMyPackFragment, which gets an
 * error toast when its binding and activity exist. For any other kind the target must be an
 * EmotionsListViewModel, whose state is set to an Error carrying the exception's text.
 */
package app.callbacks;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnFailureListener;

import cg.Intrinsics;
import app.util2.AppHelper;
import ok.EmotionsListViewModel;
import sticker.ly.R;
import sticker.ly.frg.DownloadMyPackFragment;

// Shared failure callback: kind 0 reports a failed pack download, any other kind reports an emotions list error.
public final class TaskFailureListener implements OnFailureListener {
    public final Object target;
    public final int kind;

    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            case 0:
                // A target of the wrong class for its kind throws ClassCastException here.
                final DownloadMyPackFragment fragment = (DownloadMyPackFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(exception, "exception");
                try {
                    if (fragment.binding == null) {
                        // A null binding returns at once and skips both the toast and the call
                        // after the try block.
                        return;
                    }
                    final FragmentActivity activity = fragment.m();
                    if (activity != null) {
                        AppHelper.showLongToast(activity, R.string.error_downloading_pack);
                    }
                } catch (Exception e) {}
                // Reached after the toast, or after any exception thrown while showing it, but not
                // after the early return above.
                fragment.k0(false, false);
                break;
            default:
                final EmotionsListViewModel viewModel = (EmotionsListViewModel) target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(exception, "it");
                final String descr = exception.getMessage() != null ? exception.getMessage() : exception.toString();
                // An exception without a message falls back to its string form, so descr is never null.
                Intrinsics.checkNotNull(descr);
                viewModel.state.setValue(new EmotionsListViewModel.State.Error(descr));
                break;
        }
    }

    public TaskFailureListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
