/*
 * One View.OnClickListener class serves five screens, with kind choosing the branch and target
 * cast to that branch's type. Kind 0 moves from ChoosePackFragment to the next screen, carrying
 * the view model's sticker, URIs and action. Kind 1 calls AppHelper.scheduleWaNotification and
 * starts PackDownloadCoroutineKt.downloadPack. Kind 2 dismisses a dialog, and kind 3 empties the
 * search field and calls showFeatured. Any other kind selects a sticker pack card, with rapid
 * repeat clicks filtered out.
 */
package app.callbacks;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import sticker.ly.databinding.FragmentTenorBinding;
import app.holder.sticker.StickerPackCardHolder;
import listeners.ItemClickListener;
import app.util2.AppHelper;
import sticker.ly.data.Sticker;
import sticker.ly.frg.ChoosePackFragment;
import sticker.ly.frg.PackDetailsFragment;
import sticker.ly.frg.TenorFragment;
import sticker.ly.util.Actions;

public final class ClickListener implements View.OnClickListener {

    // Selects which screen's click this listener handles.
    public final int kind;
    /**
     * Its runtime type must match kind: 0 ChoosePackFragment, 1 PackDetailsFragment, 2
     * StickerCreatedDialogFragment, 3 TenorFragment, otherwise StickerPackCardHolder. A mismatch
     * throws ClassCastException on click.
     */
    public final Object target;

    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ChoosePackFragment choosePack = (ChoosePackFragment) target;
                int unused = ChoosePackFragment.defaultFlag;
                Sticker sticker = choosePack.getViewModel().getSt();
                Uri stickerUri = choosePack.getViewModel().getStickerUri();
                Uri[] stickerUris = choosePack.getViewModel().getStickersUris();
                Actions action = choosePack.getViewModel().getAction();
                ChoosePackToNewPackArgs args = new ChoosePackToNewPackArgs(stickerUri, sticker, action, stickerUris);
                NavHostFragment.findNavController(choosePack).navigate(args);
                return;
            case 1:
                PackDetailsFragment packDetails = (PackDetailsFragment) target;
                int unused1 = PackDetailsFragment.INITIAL_STATE;
                // getContext is null once the fragment is detached; the scheduling step is then
                // skipped, but the download still launches.
                Context context = packDetails.getContext();
                if (context != null) AppHelper.scheduleWaNotification(context);
                // Launched on the main dispatcher in the view lifecycle scope, so the download is
                // cancelled when the fragment's view is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(packDetails.getViewLifecycleOwner()), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, c) -> PackDownloadCoroutineKt.downloadPack(packDetails, c));
                return;
            case 2:
                StickerCreatedDialogFragment dialog = (StickerCreatedDialogFragment) target;
                int unused2 = StickerCreatedDialogFragment.UNSET;
                dialog.dismiss();
                return;
            case 3:
                TenorFragment tenor = (TenorFragment) target;
                int unused3 = TenorFragment.DEFAULT_POSITION;
                FragmentTenorBinding binding = tenor.binding;
                // Throws NullPointerException if tenor.binding is null when the click arrives.
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                ((EditText) binding.editTextTextPersonName2).setText("");
                tenor.showFeatured();
                return;
            default:
                StickerPackCardHolder holder = (StickerPackCardHolder) target;
                int unused4 = StickerPackCardHolder.VIEW_TYPE;
                ItemClickListener listener = holder.listener;
                // Ignores clicks that come within a second of the previous one.
                if (listener != null && holder.stickerPack != null && SystemClock.elapsedRealtime() - holder.lastClickTime >= 1000L) {
                    // The time is saved only for accepted clicks, so each tap is measured from the
                    // last accepted one. For example, with lastClickTime 5000 ms, a tap at 5800 is
                    // dropped (800 < 1000) and one at 6000 passes.
                    holder.lastClickTime = SystemClock.elapsedRealtime();
                    // getBindingAdapterPosition gives RecyclerView.NO_POSITION (-1) when the
                    // holder is not bound to an adapter.
                    listener.onItemClick(holder.getBindingAdapterPosition(), Actions.SELECT);
                }
                return;
        }
    }
}
