/*
 * A suspend block that makes sure one pack has its tray image. It calls
 * PacksManager.ensureTrayImage with the application context and the pack. invoke builds a fresh
 * copy through create, with the same pack and activity, and starts it with Unit. The block
 * completes with Unit whether or not ensureTrayImage succeeds.
 */
package app.home;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import app.util2.PacksManager;

import sticker.ly.activities.HomeActivity;
import sticker.ly.data.StickerPack;

@DebugMetadata(c = "sticker.ly.activities.HomeActivity$migrateMyPacks$2$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class MigratePackSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StickerPack pack;
    public final HomeActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MigratePackSaveCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only a failed incoming result escapes as an exception, because everything after this
        // line is inside the try.
        ResultKt.throwOnFailure(result);
        // Any exception is dropped, so a pack that fails this step does not stop the migration.
        // Unit.INSTANCE is returned either way.
        try {
            PacksManager packsManager = PacksManager.INSTANCE;
            Context applicationContext = activity.getApplicationContext();
            // A null application context throws inside the try, so that failure is also dropped
            // and ensureTrayImage is skipped.
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            packsManager.getClass();
            packsManager.ensureTrayImage(applicationContext, pack);
        } catch (Exception e) {
        }

        // Whatever ensureTrayImage returns is not used.
        return Unit.INSTANCE;
    }

    public MigratePackSaveCoroutine(StickerPack pack, HomeActivity activity, Continuation<? super MigratePackSaveCoroutine> completion) {
        super(2, (Continuation) completion);

        this.pack = pack;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is ignored. The new instance reuses this one's pack and activity.
        MigratePackSaveCoroutine completion2 = new MigratePackSaveCoroutine(pack, activity, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) completion2;
    }


}
