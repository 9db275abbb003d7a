package app.callbacks;

import app.databinding.HomeBinding2;
import sticker.ly.frg.HomeFragment;

public final class HomeBadgeObserver extends cg.m_2 implements bg.l_2 {
    public final HomeFragment fragment;

    public HomeBadgeObserver(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        Integer c = (Integer) p1;
        try {
            HomeFragment homeFragment = this.fragment;
            int myPacksCount = homeFragment.retainedCount1;
            // View b is shown when the count is null or differs from the last one stored, but only
            // once retainedCount3 is above 0.
            if ((c == null || myPacksCount != c.intValue()) && homeFragment.retainedCount3 > 0) {
                cg.l_2.c(homeFragment.binding);
                HomeBinding2 homeBinding = homeFragment.binding;
                cg.l_2.c(homeBinding);
                homeBinding.b.setVisibility(0);
            }
            // A null c throws here or at intValue before either counter changes, and the exception
            // is dropped.
            cg.l_2.e(c, "c");
            homeFragment.retainedCount1 = c.intValue();
            homeFragment.retainedCount3++;
        } catch (Exception unused) {
        }
        return pf.o_2.a;
    }
}
