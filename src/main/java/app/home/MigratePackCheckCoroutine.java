/*
 * A suspend block that deletes one pack's directory. invokeSuspend calls
 * PacksManager.deletePackDir with the application context and the pack's identifier, and returns
 * that call's result as the block's result. invoke builds a fresh copy through create, carrying
 * the same pack and activity, and starts it with Unit.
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

@DebugMetadata(c = "sticker.ly.activities.HomeActivity$migrateMyPacks$2$5", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class MigratePackCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StickerPack pack;
    public final HomeActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MigratePackCheckCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before anything is deleted.
        ResultKt.throwOnFailure(result);
        PacksManager packsManager = PacksManager.INSTANCE;
        String packIdentifier = pack.getIdentifier();
        Context applicationContext = activity.getApplicationContext();
        // The application context is used rather than the activity. If it is null, a
        // NullPointerException is thrown here and deletePackDir is never called.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        packsManager.getClass();
        // There is no try/catch, so an exception from deletePackDir propagates to whatever awaits
        // this block.
        return packsManager.deletePackDir(applicationContext, packIdentifier);
    }

    public MigratePackCheckCoroutine(StickerPack pack, HomeActivity activity, Continuation<? super MigratePackCheckCoroutine> completion) {
        super(2, (Continuation) completion);

        this.pack = pack;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        MigratePackCheckCoroutine completion2 = new MigratePackCheckCoroutine(pack, activity, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) completion2;
    }


}
