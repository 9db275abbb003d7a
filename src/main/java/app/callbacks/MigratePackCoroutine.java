package app.callbacks;

import android.content.Context;

import app.util2.PacksManager;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.MyPacksFragment;

@vf.e_2(c = "sticker.ly.frg.MyPacksFragment$migrateMyPacks$2$1", f = "MyPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class MigratePackCoroutine extends vf.i_2 implements bg.p {

    public final MyPacksFragment fragment;
    public final StickerPack pack;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MigratePackCoroutine) create((si.b0_2) p1, (tf.d_2) p2)).invokeSuspend(pf.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        uf.a_2 suspended = uf.a_2.COROUTINE_SUSPENDED;
        df.w_2.J(result);
        try {
            PacksManager manager = PacksManager.INSTANCE;
            StickerPack pack = this.pack;
            Context context = this.fragment.c0();
            PacksManager.ensureTrayImage(context, pack);
        } catch (Exception e) {
        }
        return pf.o_2.a;
    }

    public MigratePackCoroutine(StickerPack pack, MyPacksFragment fragment, tf.d_2<? super MigratePackCoroutine> continuation) {
        super(2, (tf.d_2) continuation);
        this.pack = pack;
        this.fragment = fragment;
    }

    @Override
    public final tf.d_2<pf.o_2> create(Object value, tf.d_2<?> completion) {
        return (tf.d_2<pf.o_2>) (tf.d_2) new MigratePackCoroutine(this.pack, this.fragment, (tf.d_2) completion);
    }
}
