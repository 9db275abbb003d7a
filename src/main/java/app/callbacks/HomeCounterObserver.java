package app.callbacks;

import app.databinding.HomeBinding2;
import sticker.ly.frg.HomeFragment;

/**
 * Same rule as HomeBadgeObserver but tracked in retainedCount2 and retainedCount4, and exceptions
 * are printed instead of dropped.
 */
public final class HomeCounterObserver extends cg.m_2 implements bg.l_2 {
    public final HomeFragment fragment;

    public HomeCounterObserver(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        Integer c = (Integer) p1;
        HomeFragment homeFragment = this.fragment;
        int setOrPrintException = homeFragment.retainedCount4;
        try {
            int myPacksCount = homeFragment.retainedCount2;
            // b is shown for a null or changed count only once retainedCount4 is above 0, which
            // takes one earlier call that updated the counters.
            if ((c == null || myPacksCount != c.intValue()) && this.fragment.retainedCount4 > 0) {
                HomeBinding2 homeBinding = this.fragment.binding;
                cg.l_2.c(homeBinding);
                homeBinding.b.setVisibility(0);
            }
            // A null c throws before either counter changes, and the stack trace is printed.
            cg.l_2.e(c, "c");
            this.fragment.retainedCount2 = c.intValue();
            this.fragment.retainedCount4++;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pf.o_2.a;
    }
}
