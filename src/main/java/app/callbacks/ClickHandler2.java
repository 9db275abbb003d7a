/*
 * Single click listener whose action is chosen by the type given at construction. target is cast
 * to the class that branch expects, so a type paired with the wrong target throws
 * ClassCastException on click. The branches read the target's binding, navigation controller, view
 * model or item listener at click time, not when the listener is built, so they act on whatever
 * state the target has when the click arrives. Types 0 to 5 each have their own case, and every
 * other value is handled as an EditorFragment.
 */
package app.callbacks;

import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import sticker.ly.databinding.FragmentStickerListBinding;
import sticker.ly.databinding.PackDetailsFragmentBinding;
import app.editor.ActionEditorToAddText;
import app.holder.sticker.LocalImageViewHolder;
import app.holder.sticker.StickerPackCardHolder;
import listeners.ItemClickListener;
import sticker.ly.R;
import sticker.ly.frg.ChooseBottomPackFragment;
import sticker.ly.frg.PackDetailsFragment;
import sticker.ly.frg.SearchByEmotionsFragment;
import sticker.ly.frg.TenorFragment;
import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.maker.models.EditorTextStyle;
import sticker.ly.util.Actions;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick; values above 5 and negative values all take the default branch.
     */
    public final int type;
    /**
     * Object the branch acts on; its runtime class must match type.
     */
    public final Object target;

    public ClickHandler2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override 
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ChooseBottomPackFragment chooseFragment = (ChooseBottomPackFragment) this.target;
                int defaultFlag = ChooseBottomPackFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(chooseFragment, "this$0");
                // Dismisses first, then writes "key" = "New" into the previous back-stack entry's
                // SavedStateHandle, which is how a result reaches the screen below. Nothing is
                // written when there is no previous entry.
                chooseFragment.dismiss();
                androidx.navigation.NavBackStackEntry backStackEntry = NavHostFragment.findNavController(chooseFragment).getPreviousBackStackEntry();
                if (backStackEntry != null) {
                    androidx.lifecycle.SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
                    if (savedStateHandle != null) {
                        savedStateHandle.set("key", "New");
                    }
                }
                break;
            case 1:
                PackDetailsFragment packFragment = (PackDetailsFragment) this.target;
                int packInitialState = PackDetailsFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(packFragment, "this$0");
                PackDetailsFragmentBinding packDetailsFragmentBinding = packFragment.binding;
                Intrinsics.checkNotNull(packDetailsFragmentBinding);
                // Hides the try-again panel (GONE, 8), disables the WhatsApp button, toolbar and
                // favourite menu item, shows the progress bar (VISIBLE, 0), then reloads the pack.
                View view2 = packDetailsFragmentBinding.tryAgainPanel;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.tryAgainPanel");
                view2.setVisibility(8);
                PackDetailsFragmentBinding packDetailsFragmentBinding2 = packFragment.binding;
                Intrinsics.checkNotNull(packDetailsFragmentBinding2);
                packDetailsFragmentBinding2.addToWhatsappButton2.setEnabled(false);
                PackDetailsFragmentBinding packDetailsFragmentBinding3 = packFragment.binding;
                Intrinsics.checkNotNull(packDetailsFragmentBinding3);
                packDetailsFragmentBinding3.packsDetailsToolbar.setEnabled(false);
                MenuItem menuItem = packFragment.getFavMenuItem();
                // A null fav menu item throws UninitializedPropertyAccessException here, after the
                // button and toolbar have already been disabled.
                if (menuItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("favMenuItem");
                    throw null;
                }
                menuItem.setEnabled(false);
                PackDetailsFragmentBinding packDetailsFragmentBinding4 = packFragment.binding;
                Intrinsics.checkNotNull(packDetailsFragmentBinding4);
                View progressBar = packDetailsFragmentBinding4.packsDetailsProgressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.packsDetailsProgressBar");
                progressBar.setVisibility(0);
                // loadPack is started with the token held by the stickers view model.
                packFragment.loadPack(packFragment.getStickersViewModel().getToken());
                break;
            case 2:
                SearchByEmotionsFragment searchFragment = (SearchByEmotionsFragment) this.target;
                int searchInitialValue = SearchByEmotionsFragment.initialValue;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                // Resets the sticker list and shows the progress bar, then searches the checked
                // emotion again. The try-again panel is made INVISIBLE (4), so it keeps its layout space.
                searchFragment.stickersAdapter.submitList(kotlin.collections.CollectionsKt.emptyList());
                FragmentStickerListBinding fragmentStickerListBinding = searchFragment.getBinding();
                Intrinsics.checkNotNull(fragmentStickerListBinding);
                View progressBar2 = fragmentStickerListBinding.itemsProgressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar2, "binding.itemsProgressBar");
                progressBar2.setVisibility(0);
                FragmentStickerListBinding fragmentStickerListBinding2 = searchFragment.getBinding();
                Intrinsics.checkNotNull(fragmentStickerListBinding2);
                fragmentStickerListBinding2.tryAgainPanel.setVisibility(4);
                // Looks up the chip that is checked in the chip group. If the lookup returns null,
                // no search starts and the progress bar stays visible.
                com.google.android.material.chip.Chip chip = fragmentStickerListBinding2.itemsCh.findViewById(fragmentStickerListBinding2.itemsCh.getCheckedChipId());
                if (chip != null) {
                    // The search runs on the main dispatcher in the view lifecycle scope, so it is
                    // cancelled with the fragment's view. The chip's tag must be an Integer, and
                    // its text is trimmed before use.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(searchFragment.getViewLifecycleOwner()), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                            (scope, continuation) -> new SearchStickersCoroutine(searchFragment, (Integer) chip.getTag(), chip.getText().toString().trim()).search(continuation));
                }
                break;
            case 3:
                TenorFragment tenorFragment = (TenorFragment) this.target;
                int tenorPosition = TenorFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(tenorFragment, "this$0");
                // Pops the current back-stack entry, returning to the previous destination.
                NavHostFragment.findNavController(tenorFragment).popBackStack();
                break;
            case 4:
                LocalImageViewHolder itemHolder = (LocalImageViewHolder) this.target;
                int itemViewType = LocalImageViewHolder.ITEM_TYPE;
                Intrinsics.checkNotNullParameter(itemHolder, "this$0");
                ItemClickListener itemClickListener = itemHolder.listener;
                if (itemClickListener != null) {
                    // Reports SELECT for the holder's adapter position. That position is -1 when
                    // the holder has none, so the listener has to handle -1. Without a listener
                    // the click does nothing.
                    itemClickListener.onItemClick(itemHolder.getAdapterPosition(), Actions.SELECT);
                    return;
                }
                return;
            case 5:
                StickerPackCardHolder cardHolder = (StickerPackCardHolder) this.target;
                int cardViewType = StickerPackCardHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(cardHolder, "this$0");
                ItemClickListener itemClickListener2 = cardHolder.listener;
                // Fires ADD_TO_WHATS only when both a listener and a bound pack exist, using the
                // binding-adapter position. Otherwise the click is ignored.
                if (itemClickListener2 != null && cardHolder.stickerPack != null) {
                    itemClickListener2.onItemClick(cardHolder.getBindingAdapterPosition(), Actions.ADD_TO_WHATS);
                    return;
                }
                return;
            default:
                EditorFragment editorFragment = (EditorFragment) this.target;
                int editorInitialState = EditorFragment.initialState;
                Intrinsics.checkNotNullParameter(editorFragment, "this$0");
                // ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - editorFragment.timestamp >= 1000) {
                    // The timestamp is set before any navigation, so a second click within 1000 ms
                    // is dropped even if nothing is opened. Example: clicks at 5000 ms and 5600 ms
                    // are 600 ms apart, so the second is ignored.
                    editorFragment.timestamp = SystemClock.elapsedRealtime();
                    androidx.navigation.NavDestination destination = NavHostFragment.findNavController(editorFragment).getCurrentDestination();
                    // If the current destination is unknown or is not the editor, the click only
                    // navigates up.
                    if (!(destination != null && destination.getId() == R.id.editorFragment)) {
                        NavHostFragment.findNavController(editorFragment).navigateUp();
                        return;
                    }
                    // Opens add-text with the selected text style; with no selection nothing
                    // happens.
                    EditorTextStyle style = (EditorTextStyle) editorFragment.getTextStyleViewModel().getSelectedItem().getValue();
                    if (style != null) {
                        NavHostFragment.findNavController(editorFragment).navigate(new ActionEditorToAddText(style));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
