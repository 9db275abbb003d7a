package app.home;

import android.content.Context;

import app.util2.PacksManager;

import sticker.ly.activities.HomeActivity;
import sticker.ly.data.StickerPack;

/**
 * One step of migrateMyPacks. It calls PacksManager.ensureTrayImage for one pack on the
 * application context.
 */
@vf.e_2(c = "sticker.ly.activities.HomeActivity$migrateMyPacks$2$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class MigratePackSaveCoroutine extends vf.i_2 implements bg.p {
    public final StickerPack pack;
    public final HomeActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MigratePackSaveCoroutine) (Object) create((si.b0_2) p1, (tf.d_2) p2)).invokeSuspend(pf.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        uf.a_2 coroutineSuspended = uf.a_2.COROUTINE_SUSPENDED;
        df.w_2.J(result);
        // Any exception is dropped, so a pack that fails this step does not stop the migration.
        // pf.o_2.a is returned either way.
        try {
            PacksManager packsManager = PacksManager.INSTANCE;
            Context applicationContext = activity.getApplicationContext();
            cg.l_2.e(applicationContext, "applicationContext");
            packsManager.getClass();
            PacksManager.ensureTrayImage(applicationContext, pack);
        } catch (Exception e) {
        }

        return pf.o_2.a;
    }

    public MigratePackSaveCoroutine(StickerPack pack, HomeActivity activity, tf.d_2<? super MigratePackSaveCoroutine> completion) {
        // Arity 2 matches invoke, which takes a scope and a completion.
        super(2, (tf.d_2) completion);

        this.pack = pack;
        this.activity = activity;
    }

    @Override
    public final tf.d_2<pf.o_2> create(Object value, tf.d_2<?> completion) {
        MigratePackSaveCoroutine completion2 = new MigratePackSaveCoroutine(pack, activity, (tf.d_2) completion);
        return (tf.d_2<pf.o_2>) (tf.d_2) completion2;
    }


}
