package app.callbacks;

import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;

import cg.l_2;
import databinding.FragmentStickerListBinding;
import databinding.PackDetailsFragmentBinding;
import app.editor.ActionEditorToAddText;
import holders.SelectableItemHolder;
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

/**
 * One click listener shared by several screens. The type chooses the branch, and target must be
 * the matching class or the cast throws. 0 is ChooseBottomPackFragment, 1 PackDetailsFragment, 2
 * SearchByEmotionsFragment, 3 TenorFragment, 4 SelectableItemHolder, 5 StickerPackCardHolder, and
 * any other value EditorFragment.
 */
public final class ClickHandler2 implements View.OnClickListener {
    public final int type;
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
                l_2.f(chooseFragment, "this$0");
                // j0 runs first. Then "New" and "key" go to the saved-state handle of the entry
                // from k(). This is skipped if either the entry or the handle is null.
                chooseFragment.j0();
                t1.j_2 backStackEntry = androidx.activity.p.m(chooseFragment).k();
                if (backStackEntry != null) {
                    androidx.lifecycle.x0_2 savedStateHandle = backStackEntry.a();
                    if (savedStateHandle != null) {
                        savedStateHandle.c("New", "key");
                    }
                }
                break;
            case 1:
                // Retry: hides the try-again panel and disables b, g and the favourite item while
                // the reload runs. It then shows progress and launches LoadPackDetailsCoroutine.
                PackDetailsFragment packFragment = (PackDetailsFragment) this.target;
                int packInitialState = PackDetailsFragment.INITIAL_STATE;
                l_2.f(packFragment, "this$0");
                PackDetailsFragmentBinding packDetailsFragmentBinding = packFragment.binding;
                l_2.c(packDetailsFragmentBinding);
                View view2 = packDetailsFragmentBinding.h;
                l_2.e(view2, "binding.tryAgainPanel");
                view2.setVisibility(8);
                PackDetailsFragmentBinding packDetailsFragmentBinding2 = packFragment.binding;
                l_2.c(packDetailsFragmentBinding2);
                packDetailsFragmentBinding2.b.setEnabled(false);
                PackDetailsFragmentBinding packDetailsFragmentBinding3 = packFragment.binding;
                l_2.c(packDetailsFragmentBinding3);
                packDetailsFragmentBinding3.g.setEnabled(false);
                MenuItem menuItem = packFragment.favMenuItem;
                // If favMenuItem is unset, this ends in throw null, which raises
                // NullPointerException.
                if (menuItem == null) {
                    l_2.l("favMenuItem");
                    throw null;
                }
                menuItem.setEnabled(false);
                PackDetailsFragmentBinding packDetailsFragmentBinding4 = packFragment.binding;
                l_2.c(packDetailsFragmentBinding4);
                View progressBar = packDetailsFragmentBinding4.f;
                l_2.e(progressBar, "binding.packsDetailsProgressBar");
                progressBar.setVisibility(0);
                com.facebook.drawee.a_2.A(n6.y_2.p(packFragment), null, 0, new LoadPackDetailsCoroutine(packFragment, null), 3);
                break;
            case 2:
                SearchByEmotionsFragment searchFragment = (SearchByEmotionsFragment) this.target;
                int searchInitialValue = SearchByEmotionsFragment.initialValue;
                l_2.f(searchFragment, "this$0");
                // Resets the sticker list and shows the progress bar. g is made INVISIBLE (4), so
                // it keeps its layout space.
                searchFragment.stickersAdapter.submitList(qf.u_2.c);
                FragmentStickerListBinding fragmentStickerListBinding = searchFragment.binding;
                l_2.c(fragmentStickerListBinding);
                View progressBar2 = fragmentStickerListBinding.b;
                l_2.e(progressBar2, "binding.itemsProgressBar");
                progressBar2.setVisibility(0);
                FragmentStickerListBinding fragmentStickerListBinding2 = searchFragment.binding;
                l_2.c(fragmentStickerListBinding2);
                fragmentStickerListBinding2.g.setVisibility(4);
                break;
            case 3:
                TenorFragment tenorFragment = (TenorFragment) this.target;
                int tenorPosition = TenorFragment.DEFAULT_POSITION;
                l_2.f(tenorFragment, "this$0");
                androidx.activity.p.m(tenorFragment).p();
                break;
            case 4:
                SelectableItemHolder itemHolder = (SelectableItemHolder) this.target;
                int itemViewType = SelectableItemHolder.VIEW_TYPE;
                l_2.f(itemHolder, "this$0");
                ItemClickListener itemClickListener = itemHolder.listener;
                if (itemClickListener != null) {
                    // getAdapterPosition can be -1 for a holder with no position. Listeners must
                    // handle that, as FilesActionListener does.
                    itemClickListener.onAction(itemHolder.getAdapterPosition(), Actions.SELECT);
                    return;
                }
                return;
            case 5:
                StickerPackCardHolder cardHolder = (StickerPackCardHolder) this.target;
                int cardViewType = StickerPackCardHolder.VIEW_TYPE;
                l_2.f(cardHolder, "this$0");
                ItemClickListener itemClickListener2 = cardHolder.listener;
                // A card with no pack bound ignores the click.
                if (itemClickListener2 != null && cardHolder.pack != null) {
                    itemClickListener2.onAction(cardHolder.getBindingAdapterPosition(), Actions.ADD_TO_WHATS);
                    return;
                }
                return;
            default:
                EditorFragment editorFragment = (EditorFragment) this.target;
                int editorInitialState = EditorFragment.initialState;
                l_2.f(editorFragment, "this$0");
                // ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - editorFragment.timestamp >= 1000) {
                    editorFragment.timestamp = SystemClock.elapsedRealtime();
                    t1.y_2 destination = androidx.activity.p.m(editorFragment).g();
                    // The add-text action is used only when the current destination is
                    // editorFragment. Otherwise q() is called instead.
                    if (!(destination != null && destination.j == R.id.editorFragment)) {
                        androidx.activity.p.m(editorFragment).q();
                        return;
                    }
                    EditorTextStyle style = (EditorTextStyle) editorFragment.getTextStyleViewModel().getSelectedItem().d();
                    // Nothing happens if no text style is selected.
                    if (style != null) {
                        androidx.activity.p.m(editorFragment).o(new ActionEditorToAddText(style));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
