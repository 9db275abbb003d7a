/*
 * Handles each new category list for CatsFragment. For a non-empty list it hides the progress bar,
 * and it submits the list to the fragment's adapter either way. On first use, while navigation
 * still shows the categories screen, it calls the home activity's guide. Any exception, including
 * a null list, a null binding or an activity of another type, is swallowed and Unit is returned.
 */
package app.callbacks;

import android.content.Context;

import java.util.List;

import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sticker.ly.databinding.CatsBinding;
import sticker.ly.R;
import sticker.ly.activities.HomeActivity;
import sticker.ly.frg.CatsFragment;

public final class CatsListSubmitter extends Lambda<Unit> implements Function1<Object, Unit> {
    public final CatsFragment fragment;

    @Override
    public final Unit invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        List list = (List) obj;
        try {
            // A null list throws here and the outer catch absorbs it, so the adapter is left
            // untouched.
            Intrinsics.checkNotNullExpressionValue(list, "items");
            CatsFragment this$0 = this.fragment;
            try {
                // The progress bar (the empty view) is only hidden here. An empty list leaves its visibility
                // unchanged.
                if (!list.isEmpty()) {
                    CatsBinding catsBinding = this$0.getBinding();
                    Intrinsics.checkNotNull(catsBinding);
                    // Visibility 4 is View.INVISIBLE, so the bar keeps its layout space.
                    catsBinding.catsProgressBar.setVisibility(4);
                }
                // Submitted whether or not the list is empty.
                this$0.getCatsAdapter().submitList(list);
                if (!list.isEmpty()) {
                    Context context = this$0.getContext();
                    boolean isOnCats = true;
                    // First use needs an attached context and a stored use count of exactly 0. A
                    // detached fragment, with a null context, skips the guide.
                    boolean isFirstUse = context != null && app.util2.AppHelper.getUseCount(context) == 0;
                    if (isFirstUse) {
                        NavDestination destination = NavHostFragment.findNavController(this$0).getCurrentDestination();
                        // A null destination, or any destination other than catsFragment, clears
                        // isOnCats, so the guide appears only on the categories screen.
                        if (destination == null || destination.getId() != R.id.catsFragment) {
                            isOnCats = false;
                        }
                        if (isOnCats) {
                            ((HomeActivity) this$0.requireActivity()).showAddToWhatsAppGuide();
                        }
                    }
                }
            } catch (Exception unused) {
            }
        } catch (Exception unused2) {
        }
        return unit;
    }

    public CatsListSubmitter(CatsFragment catsFragment) {
        super(1);
        this.fragment = catsFragment;
    }
}
