/*
 * Observer that compares each new Integer count with the value stored in the fragment's
 * retainedCount1 and may reveal favNewIcon. It then stores the new value and increments
 * retainedCount3. All state lives on the fragment, so it persists across calls.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sticker.ly.databinding.HomeBinding2;
import sticker.ly.frg.HomeFragment;

public final class HomeBadgeObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final HomeFragment fragment;

    public HomeBadgeObserver(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Unit invoke(Object p1) {
        Integer c = (Integer) p1;
        try {
            HomeFragment homeFragment = this.fragment;
            int myPacksCount = homeFragment.retainedCount1;
            // The new icon is shown when the count is null or differs from the last one stored, but only
            // once retainedCount3 is above 0.
            if ((c == null || myPacksCount != c.intValue()) && homeFragment.retainedCount3 > 0) {
                Intrinsics.checkNotNull(homeFragment.binding);
                HomeBinding2 homeBinding = homeFragment.binding;
                Intrinsics.checkNotNull(homeBinding);
                homeBinding.favNewIcon.setVisibility(0);
            }
            // A null count still passes the icon check above but throws here. The catch swallows
            // the failure, so neither counter changes.
            Intrinsics.checkNotNullExpressionValue(c, "c");
            // For example, with retainedCount1 at 5 and retainedCount3 at 1, a value of 7 shows
            // the icon and leaves the counters at 7 and 2.
            homeFragment.retainedCount1 = c.intValue();
            homeFragment.retainedCount3++;
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
