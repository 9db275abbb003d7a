/*
 * Works like a badge check, but compares against retainedCount2 and counts updates in
 * retainedCount4. Once one update has been recorded, each changed value makes favNewIcon visible,
 * and failures are printed rather than silently dropped.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sticker.ly.databinding.HomeBinding2;
import sticker.ly.frg.HomeFragment;

public final class HomeCounterObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final HomeFragment fragment;

    public HomeCounterObserver(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Unit invoke(Object p1) {
        Integer c = (Integer) p1;
        HomeFragment homeFragment = this.fragment;
        int setOrPrintException = homeFragment.retainedCount4;
        try {
            int myPacksCount = homeFragment.retainedCount2;
            // The new icon is shown for a null or changed count only once retainedCount4 is above 0, which
            // takes one earlier call that updated the counters.
            if ((c == null || myPacksCount != c.intValue()) && this.fragment.retainedCount4 > 0) {
                HomeBinding2 homeBinding = this.fragment.binding;
                Intrinsics.checkNotNull(homeBinding);
                homeBinding.favNewIcon.setVisibility(0);
            }
            // A null value throws here, after the icon check. The failure is printed, and
            // retainedCount2 and retainedCount4 stay unchanged.
            Intrinsics.checkNotNullExpressionValue(c, "c");
            // Example: with retainedCount2 at 3, retainedCount4 at 0 and a value of 3, nothing is
            // shown and the counters become 3 and 1. A later value of 4 then shows the icon.
            this.fragment.retainedCount2 = c.intValue();
            this.fragment.retainedCount4++;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
