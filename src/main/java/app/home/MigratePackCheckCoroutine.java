package app.home;

import android.content.Context;

import app.util2.PacksManager;

import sticker.ly.activities.HomeActivity;
import sticker.ly.data.StickerPack;

/**
 * A migrateMyPacks step that deletes the pack's directory through PacksManager.deletePackDir.
 * Whatever that call returns becomes this step's result.
 */
@vf.e_2(c = "sticker.ly.activities.HomeActivity$migrateMyPacks$2$5", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class MigratePackCheckCoroutine extends vf.i_2 implements bg.p {
    public final StickerPack pack;
    public final HomeActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MigratePackCheckCoroutine) (Object) create((si.b0_2) p1, (tf.d_2) p2)).invokeSuspend(pf.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        uf.a_2 coroutineSuspended = uf.a_2.COROUTINE_SUSPENDED;
        df.w_2.J(result);
        PacksManager packsManager = PacksManager.INSTANCE;
        String packIdentifier = pack.getIdentifier();
        Context applicationContext = activity.getApplicationContext();
        cg.l_2.e(applicationContext, "applicationContext");
        packsManager.getClass();
        // There is no try block, unlike the tray step, so a failure here propagates to
        // migrateMyPacks.
        return PacksManager.deletePackDir(applicationContext, packIdentifier);
    }

    public MigratePackCheckCoroutine(StickerPack pack, HomeActivity activity, tf.d_2<? super MigratePackCheckCoroutine> completion) {
        super(2, (tf.d_2) completion);

        this.pack = pack;
        this.activity = activity;
    }

    @Override
    public final tf.d_2<pf.o_2> create(Object value, tf.d_2<?> completion) {
        MigratePackCheckCoroutine completion2 = new MigratePackCheckCoroutine(pack, activity, (tf.d_2) completion);
        return (tf.d_2<pf.o_2>) (tf.d_2) completion2;
    }


}
