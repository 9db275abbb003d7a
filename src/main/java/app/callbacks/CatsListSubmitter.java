package app.callbacks;

import android.content.Context;

import java.util.List;

import core.Unit;
import databinding.CatsBinding;
import functions.Function1;
import navigation.NavDestination;
import runtime.Intrinsics;
import runtime.LambdaBase;
import sticker.ly.R;
import sticker.ly.activities.HomeActivity;
import sticker.ly.frg.CatsFragment;

/**
 * List callback for categories. It submits the list to the adapter and, on first use, shows the
 * add-to-WhatsApp guide.
 */
public final class CatsListSubmitter extends LambdaBase implements Function1 {
    public final CatsFragment fragment;

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        List list = (List) obj;
        try {
            Intrinsics.checkNotNullExpressionValue(list, "items");
            CatsFragment this$0 = this.fragment;
            try {
                // The empty view is only hidden here. An empty list leaves its visibility
                // unchanged.
                if (!list.isEmpty()) {
                    CatsBinding catsBinding = this$0.binding;
                    Intrinsics.checkNotNull(catsBinding);
                    catsBinding.emptyView.setVisibility(4);
                }
                this$0.catsAdapter.submitList(list);
                if (!list.isEmpty()) {
                    Context context = this$0.p();
                    boolean isOnCats = true;
                    // First use means a use count of 0. A null context counts as not first use.
                    boolean isFirstUse = context != null && app.util2.AppHelper.getUseCount(context) == 0;
                    if (isFirstUse) {
                        NavDestination destination = androidx.activity.p.m(this$0).getCurrentDestination();
                        // The guide appears only while catsFragment is the current destination, so
                        // it is never shown over another screen.
                        if (destination == null || destination.id != R.id.catsFragment) {
                            isOnCats = false;
                        }
                        if (isOnCats) {
                            ((HomeActivity) this$0.b0()).showAddToWhatsAppGuide();
                        }
                    }
                }
            } catch (Exception unused) {
            }
        } catch (Exception unused2) {
        }
        // Failures are swallowed, and Unit is always returned.
        return unit;
    }

    public CatsListSubmitter(CatsFragment catsFragment) {
        super(1);
        this.fragment = catsFragment;
    }
}
