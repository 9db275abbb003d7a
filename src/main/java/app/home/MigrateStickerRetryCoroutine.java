/*
 * A suspend block that deletes one sticker's image file from a pack. It calls
 * PacksManager.deleteFile with the application context, the pack identifier and the sticker's file
 * name, then completes with Boolean.TRUE. invoke builds a fresh copy through create, carrying the
 * same pack, sticker and activity, and starts it with Unit.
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
import sticker.ly.data.Sticker;
import sticker.ly.data.StickerPack;

@DebugMetadata(c = "sticker.ly.activities.HomeActivity$migrateMyPacks$2$4$2", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class MigrateStickerRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StickerPack pack;
    public final Sticker sticker;
    public final HomeActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MigrateStickerRetryCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before any field is read.
        ResultKt.throwOnFailure(result);
        PacksManager packsManager = PacksManager.INSTANCE;
        String packIdentifier = pack.getIdentifier();
        String imageFileName = sticker.getFileName();
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        packsManager.getClass();
        // A sticker with no file name throws NullPointerException here. deleteFile is then not
        // reached, and the block fails instead of returning TRUE.
        Intrinsics.checkNotNull(imageFileName);
        packsManager.deleteFile(applicationContext, packIdentifier, imageFileName);
        // TRUE is returned whatever deleteFile did. Only an exception changes the outcome.
        return Boolean.TRUE;
    }

    public MigrateStickerRetryCoroutine(StickerPack pack, Sticker sticker, HomeActivity activity, Continuation<? super MigrateStickerRetryCoroutine> completion) {
        super(2, (Continuation) completion);

        this.pack = pack;
        this.sticker = sticker;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // value is unused. The three captured references are handed to the new instance.
        MigrateStickerRetryCoroutine completion2 = new MigrateStickerRetryCoroutine(pack, sticker, activity, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) completion2;
    }


}
