package app.callbacks;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import bg.Function1;
import cg.Intrinsics;
import cg.Lambda;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import app.util2.AppHelper;
import pf.Unit;
import q2.WorkInfo;
import sticker.ly.R;
import sticker.ly.frg.AddToWhatsAppFragment;
import zj.AddToWhatsAppBinding;

/**
 * Observes a pack download work item. It shows progress on the fragment, launches the
 * add-to-WhatsApp coroutine on success, and shows an error toast on failure.
 */
public final class WorkInfoObserver extends Lambda implements Function1<WorkInfo, Unit> {
    public final AddToWhatsAppFragment fragment;

    @Override
    public Unit invoke(WorkInfo workInfo) {
        // A null WorkInfo is ignored and the observer still returns Unit.
        if (workInfo != null) {
            try {
                androidx.work.b_2 progress = workInfo.e;
                Intrinsics.checkNotNullExpressionValue(progress, "workInfo.progress");
                final int progressValue = progress.b();
                final AddToWhatsAppFragment currentFragment = fragment;
                // A progress of 0 leaves the label untouched, so text appears only once the work
                // reports above zero.
                if (progressValue > 0) {
                    String percentText = String.format("%s %%", Arrays.copyOf(new Object[]{progressValue}, 1));
                    Intrinsics.checkNotNullExpressionValue(percentText, "format(format, *args)");
                    // The binding is read only when C() is true, n is false and a context exists.
                    if (currentFragment.C() && !currentFragment.n) {
                        Context context = currentFragment.p();
                        if (context != null) {
                            Context activity = context;
                            AddToWhatsAppBinding binding = currentFragment.binding;
                            Intrinsics.checkNotNull(binding);
                            // The label uses its own text rather than percentText: progress 42
                            // gives "... 42" followed by U+066A.
                            binding.progressText.setText(activity.getString(R.string.downloading_pack, "... " + progressValue + "\u066a"));
                        }
                    }
                }
                // Any state other than SUCCEEDED or FAILED only updates the progress label.
                if (workInfo.b == WorkInfo.State.SUCCEEDED) {
                    com.facebook.drawee.a_2.A(n6.y_2.p(fragment.y()), MainDispatcherLoader.dispatcher, 0, new AddToWhatsAppPackCoroutine(fragment, null), 2);
                } else if (workInfo.b == WorkInfo.State.FAILED && fragment.p() != null && fragment.binding != null) {
                    // The failure toast needs both a context and a binding. An exception from the
                    // following call is swallowed on its own.
                    FragmentActivity hostActivity = fragment.m();
                    if (hostActivity != null) {
                        AppHelper.showLongToast(hostActivity, R.string.error_downloading_pack);
                    }
                    try {
                        androidx.activity.p.m(fragment).q();
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e2) {
                // Any other exception is printed and swallowed, so the observer itself never
                // throws.
                e2.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }

    public WorkInfoObserver(AddToWhatsAppFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
