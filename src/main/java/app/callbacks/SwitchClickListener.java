/*
 * One click listener class serving two targets chosen by kind. Kind 0 treats target as a
 * TenorFragment: it shows the progress bar, hides the results list and retry panel, then launches
 * a Tenor search on the IO dispatcher in the view's lifecycle scope. Any other kind treats target
 * as a TenorGifHolder and reports a SELECT click for its adapter position, at most once per
 * second.
 */
package app.callbacks;

import android.os.SystemClock;
import android.view.View;

import app.holder.sticker.TenorGifHolder;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import listeners.ItemClickListener;
import sticker.ly.databinding.FragmentTenorBinding;
import sticker.ly.frg.TenorFragment;
import sticker.ly.util.Actions;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Its runtime type must match kind, or the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public SwitchClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final int kind;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.kind;
        Object obj = this.target;
        switch (mode) {
            case 0:
                TenorFragment this$0 = (TenorFragment) obj;
                int defaultPosition = TenorFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                FragmentTenorBinding homeBinding2 = this$0.binding;
                Intrinsics.checkNotNull(homeBinding2);
                // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the list and panel keep their
                // space while the spinner shows.
                homeBinding2.packsDetailsProgressBar.setVisibility(0);
                FragmentTenorBinding homeBinding22 = this$0.binding;
                Intrinsics.checkNotNull(homeBinding22);
                homeBinding22.packDetailsRecyclerview.setVisibility(4);
                FragmentTenorBinding homeBinding23 = this$0.binding;
                Intrinsics.checkNotNull(homeBinding23);
                homeBinding23.tryAgainPanel.setVisibility(4);
                // The loading state is set before launching. The lifecycle scope cancels the
                // search when the view's lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0.getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> TenorSearchCoroutineKt.searchTenor(this$0, continuation));
                return;
            default:
                TenorGifHolder tenorGifHolder = (TenorGifHolder) obj;
                int item_sticker_small2 = TenorGifHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(tenorGifHolder, "this$0");
                // Ignore clicks that follow the previous one within a second
                if (SystemClock.elapsedRealtime() - tenorGifHolder.lastClickTime >= 1000) {
                    // lastClickTime holds the elapsedRealtime of the last accepted click. For example,
                    // clicks at 5000 and 5600 ms drop the second, while 6000 would pass. The
                    // monotonic clock is unaffected by wall-clock changes.
                    tenorGifHolder.lastClickTime = SystemClock.elapsedRealtime();
                    // The click time is already recorded, so a click with no listener still starts
                    // the one-second window.
                    ItemClickListener itemClickListener = tenorGifHolder.listener;
                    if (itemClickListener != null) {
                        // getBindingAdapterPosition can be RecyclerView.NO_POSITION (-1) when the
                        // holder is no longer bound, and the listener gets it unchanged.
                        itemClickListener.onItemClick(tenorGifHolder.getBindingAdapterPosition(), Actions.SELECT);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
