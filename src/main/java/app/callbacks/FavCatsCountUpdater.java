/*
 * Receives a pack count and updates FavCatsFragment's badge, empty view and loading view. A
 * nonzero or null count writes its text into the badge, shows the badge and starts
 * FavCatsLoadCoroutine; zero hides the badge. The count is then stored in packsCounter. The empty
 * view appears only when packsCounter and stickersCounter are both zero, and loadingView is
 * finally made invisible.
 */
package app.callbacks;

import app.binding.FavCatsBinding;
import sticker.ly.frg.FavCatsFragment;

public final class FavCatsCountUpdater extends cg.m_2 implements bg.l_2 {

    public final FavCatsFragment fragment;

    public FavCatsCountUpdater(FavCatsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        Integer count = (Integer) p1;
        FavCatsFragment fragment = this.fragment;
        // Any exception in these view updates is swallowed, so when an earlier step throws, the
        // later steps, including hiding loadingView, are skipped.
        try {
            if (count == null || count.intValue() != 0) {
                FavCatsBinding binding = fragment.binding;
                cg.l_2.c(binding);
                binding.countText.setText(String.valueOf(count));
                FavCatsBinding binding2 = fragment.binding;
                cg.l_2.c(binding2);
                binding2.countBadge.setVisibility(0);
                com.facebook.drawee.a_2.A(n6.y_2.p(fragment.y()), si.k0_2.b, 0, new FavCatsLoadCoroutine(fragment, null), 2);
            } else {
                FavCatsBinding binding = fragment.binding;
                cg.l_2.c(binding);
                binding.countBadge.setVisibility(8);
            }
            fragment.packsCounter = count;
            // The empty view shows only when there are neither stickers nor packs.
            if (fragment.stickersCounter == 0 && fragment.packsCounter == 0) {
                FavCatsBinding binding = fragment.binding;
                cg.l_2.c(binding);
                binding.emptyView.setVisibility(0);
            } else {
                FavCatsBinding binding = fragment.binding;
                cg.l_2.c(binding);
                binding.emptyView.setVisibility(8);
            }

            cg.l_2.c(fragment.binding);
            FavCatsBinding binding = fragment.binding;
            cg.l_2.c(binding);
            // INVISIBLE (4), rather than GONE, keeps the loading view's space in the layout.
            binding.loadingView.setVisibility(4);
        } catch (Exception e) {
        }

        return pf.o_2.a;
    }
}
