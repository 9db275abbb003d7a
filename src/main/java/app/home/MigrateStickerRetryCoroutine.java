package app.home;

import android.content.Context;

import app.util2.PacksManager;

import sticker.ly.activities.HomeActivity;
import sticker.ly.data.Sticker;
import sticker.ly.data.StickerPack;

/**
 * A second sticker step of migrateMyPacks. Its body matches MigrateStickerSaveCoroutine: it
 * deletes the sticker's file under the pack identifier.
 */
@vf.e_2(c = "sticker.ly.activities.HomeActivity$migrateMyPacks$2$4$2", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class MigrateStickerRetryCoroutine extends vf.i_2 implements bg.p {
    public final StickerPack pack;
    public final Sticker sticker;
    public final HomeActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MigrateStickerRetryCoroutine) (Object) create((si.b0_2) p1, (tf.d_2) p2)).invokeSuspend(pf.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        uf.a_2 coroutineSuspended = uf.a_2.COROUTINE_SUSPENDED;
        df.w_2.J(result);
        PacksManager packsManager = PacksManager.INSTANCE;
        String packIdentifier = pack.getIdentifier();
        String imageFileName = sticker.getFileName();
        Context applicationContext = activity.getApplicationContext();
        cg.l_2.e(applicationContext, "applicationContext");
        packsManager.getClass();
        // A null sticker file name fails here, before deleteFile runs.
        cg.l_2.c(imageFileName);
        PacksManager.deleteFile(applicationContext, packIdentifier, imageFileName);
        // TRUE is returned whatever deleteFile does. Exceptions from it are not caught and
        // propagate to migrateMyPacks.
        return Boolean.TRUE;
    }

    public MigrateStickerRetryCoroutine(StickerPack pack, Sticker sticker, HomeActivity activity, tf.d_2<? super MigrateStickerRetryCoroutine> completion) {
        super(2, (tf.d_2) completion);

        this.pack = pack;
        this.sticker = sticker;
        this.activity = activity;
    }

    @Override
    public final tf.d_2<pf.o_2> create(Object value, tf.d_2<?> completion) {
        MigrateStickerRetryCoroutine completion2 = new MigrateStickerRetryCoroutine(pack, sticker, activity, (tf.d_2) completion);
        return (tf.d_2<pf.o_2>) (tf.d_2) completion2;
    }


}
