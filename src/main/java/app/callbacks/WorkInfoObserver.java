/*
 * Observes a WorkManager job's WorkInfo for AddToWhatsAppFragment. Each update reads an integer
 * "Progress" value; when it is positive and the fragment is added, attached and has a context, the
 * value is written into the progress text as a downloading message. SUCCEEDED launches
 * AddToWhatsAppPackCoroutine on the main dispatcher in the view lifecycle scope, and FAILED shows
 * an error toast and navigates up. A null WorkInfo does nothing, and any exception inside is
 * printed and swallowed.
 */
package app.callbacks;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;
import app.util2.AppHelper;
import kotlin.Unit;
import androidx.work.WorkInfo;
import sticker.ly.R;
import sticker.ly.frg.AddToWhatsAppFragment;
import sticker.ly.databinding.AddToWhatsAppBinding;

public final class WorkInfoObserver extends Lambda<Unit> implements Function1<WorkInfo, Unit> {
    public final AddToWhatsAppFragment fragment;

    @Override
    public Unit invoke(WorkInfo workInfo) {
        if (workInfo != null) {
            try {
                androidx.work.Data progress = workInfo.getProgress();
                Intrinsics.checkNotNullExpressionValue(progress, "workInfo.progress");
                // A missing key reads as 0, which skips the text update.
                final int progressValue = progress.getInt("Progress", 0);
                final AddToWhatsAppFragment currentFragment = fragment;
                if (progressValue > 0) {
                    String percentText = String.format("%s %%", Arrays.copyOf(new Object[]{progressValue}, 1));
                    Intrinsics.checkNotNullExpressionValue(percentText, "format(format, *args)");
                    // The binding is read only while the fragment is added, not detached, and has a context.
                    if (currentFragment.isAdded() && !currentFragment.isDetached()) {
                        Context context = currentFragment.getContext();
                        if (context != null) {
                            Context activity = context;
                            AddToWhatsAppBinding binding = currentFragment.binding;
                            Intrinsics.checkNotNull(binding);
                            // The progress number is inserted into the downloading_pack string
                            // after "... ", e.g. progress 45 gives "... 45" followed by the
                            // escaped sign character.
                            binding.progressText.setText(activity.getString(R.string.downloading_pack, "... " + progressValue + "\u066a"));
                        }
                    }
                }
                // The state is checked on every update, so one update can both refresh the text
                // and trigger completion; states other than SUCCEEDED and FAILED only update the
                // text.
                if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                    // The view lifecycle scope cancels the follow-up coroutine when the fragment's
                    // view is destroyed; getViewLifecycleOwner throws when there is no view, and
                    // that exception ends up in the outer catch.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new AddToWhatsAppPackCoroutine(fragment, null));
                } else if (workInfo.getState() == WorkInfo.State.FAILED && fragment.getContext() != null && fragment.binding != null) {
                    FragmentActivity hostActivity = fragment.getActivity();
                    if (hostActivity != null) {
                        AppHelper.showLongToast(hostActivity, R.string.error_downloading_pack);
                    }
                    try {
                        // Any exception from navigateUp is swallowed here, so it never reaches the
                        // outer handler.
                        NavHostFragment.findNavController(fragment).navigateUp();
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e2) {
                // Errors are only printed; the observer still returns Unit and stays registered
                // for later updates.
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
