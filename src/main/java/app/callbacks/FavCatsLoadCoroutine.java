/*
 * Reads the favorite pack list from the app database's StickerDao. When the list is not empty, it
 * hands the list to a new TrayImageCoroutine in the fragment's lifecycle scope so a tray image can
 * be shown; an empty list leaves the tray image untouched. create gives each run a fresh instance
 * carrying the same fragment.
 */
package app.callbacks;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import java.util.ArrayList;

import app.sticker.db.StickerDao;
import sticker.ly.db.StickersAppDatabase;
import sticker.ly.frg.FavCatsFragment;

@vf.e_2(c = "sticker.ly.frg.FavCatsFragment$onViewCreated$3$1", f = "FavCatsFragment.kt", l = {}, m = "invokeSuspend")
public final class FavCatsLoadCoroutine extends vf.i_2 implements bg.p {

    public final FavCatsFragment fragment;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FavCatsLoadCoroutine) create((si.b0_2) p1, (tf.d_2) p2)).invokeSuspend(pf.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        uf.a_2 suspended = uf.a_2.COROUTINE_SUSPENDED;
        df.w_2.J(result);
        FavCatsFragment fragment = this.fragment;
        StickerDao dao = ((StickersAppDatabase) fragment.database.getValue()).getDao();
        cg.l_2.c(dao);
        ArrayList packs = dao.getFavoriteIds();
        // Skipping an empty list matters because TrayImageCoroutine passes packs to qf.s_2.i0
        // without a size check of its own.
        if (!packs.isEmpty()) {
            LifecycleCoroutineScopeImpl lifecycleScope = n6.y_2.p(fragment.y());
            kotlinx.coroutines.scheduling.c_2 defaultDispatcher = si.k0_2.a;
            com.facebook.drawee.a_2.A(lifecycleScope, kotlinx.coroutines.internal.l_2.a, 0, new TrayImageCoroutine(fragment, packs, null), 2);
        }
        return pf.o_2.a;
    }

    public FavCatsLoadCoroutine(FavCatsFragment fragment, tf.d_2<? super FavCatsLoadCoroutine> continuation) {
        super(2, (tf.d_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final tf.d_2<pf.o_2> create(Object value, tf.d_2<?> completion) {
        return (tf.d_2<pf.o_2>) (tf.d_2) new FavCatsLoadCoroutine(fragment, (tf.d_2) completion);
    }
}
