/*
 * A suspend block that removes a single sticker file. PacksManager.deleteFile receives the
 * application context, the pack's identifier and the sticker's file name, and the block then
 * completes with Boolean.TRUE. invoke starts a fresh copy, built by create from the same pack,
 * sticker and activity, with Unit as input.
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

@DebugMetadata(c = "sticker.ly.activities.HomeActivity$migrateMyPacks$2$4$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class MigrateStickerSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StickerPack pack;
    public final Sticker sticker;
    public final HomeActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MigrateStickerSaveCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed incoming result; a successful one is ignored.
        ResultKt.throwOnFailure(result);
        PacksManager packsManager = PacksManager.INSTANCE;
        String packIdentifier = pack.getIdentifier();
        String imageFileName = sticker.getFileName();
        Context applicationContext = activity.getApplicationContext();
        // The application context, not the activity, is passed on. If it is null, a
        // NullPointerException is thrown before the file name is checked.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        packsManager.getClass();
        // The file name must be non-null, or a NullPointerException stops the block before
        // deleteFile runs.
        Intrinsics.checkNotNull(imageFileName);
        packsManager.deleteFile(applicationContext, packIdentifier, imageFileName);
        // The constant TRUE says nothing about whether deleteFile found or removed a file.
        return Boolean.TRUE;
    }

    public MigrateStickerSaveCoroutine(StickerPack pack, Sticker sticker, HomeActivity activity, Continuation<? super MigrateStickerSaveCoroutine> completion) {
        super(2, (Continuation) completion);

        this.pack = pack;
        this.sticker = sticker;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // value is unused. pack, sticker and activity are carried into the new instance.
        MigrateStickerSaveCoroutine completion2 = new MigrateStickerSaveCoroutine(pack, sticker, activity, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) completion2;
    }


}
