package app.home;

import android.content.Context;

import app.util2.PacksManager;

import sticker.ly.activities.HomeActivity;
import sticker.ly.data.Sticker;
import sticker.ly.data.StickerPack;

/**
 * A migrateMyPacks step that deletes one sticker's image file. The file is found by the pack
 * identifier and the sticker's file name.
 */
@vf.e_2(c = "sticker.ly.activities.HomeActivity$migrateMyPacks$2$4$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class MigrateStickerSaveCoroutine extends vf.i_2 implements bg.p {
    public final StickerPack pack;
    public final Sticker sticker;
    public final HomeActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MigrateStickerSaveCoroutine) (Object) create((si.b0_2) p1, (tf.d_2) p2)).invokeSuspend(pf.o_2.a);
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
        // A sticker without a file name fails here, before any file is touched.
        cg.l_2.c(imageFileName);
        PacksManager.deleteFile(applicationContext, packIdentifier, imageFileName);
        // Completes with TRUE whatever deleteFile does. Only a thrown exception, which is not
        // caught here, reaches the caller.
        return Boolean.TRUE;
    }

    public MigrateStickerSaveCoroutine(StickerPack pack, Sticker sticker, HomeActivity activity, tf.d_2<? super MigrateStickerSaveCoroutine> completion) {
        super(2, (tf.d_2) completion);

        this.pack = pack;
        this.sticker = sticker;
        this.activity = activity;
    }

    @Override
    public final tf.d_2<pf.o_2> create(Object value, tf.d_2<?> completion) {
        MigrateStickerSaveCoroutine completion2 = new MigrateStickerSaveCoroutine(pack, sticker, activity, (tf.d_2) completion);
        return (tf.d_2<pf.o_2>) (tf.d_2) completion2;
    }


}
