/*
 * Suspend lambda that deletes one sticker's file from a pack's storage through
 * PacksManager.deleteFile. It passes the pack identifier, the sticker's file name and the
 * fragment's context. It runs straight through without suspending and answers Boolean.TRUE
 * whenever deleteFile returns without throwing. invoke creates a fresh copy bound to the same
 * pack, sticker and fragment before running it.
 */
package app.callbacks;

import android.content.Context;

import app.util2.PacksManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import sticker.ly.data.Sticker;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.MyPacksFragment;

@DebugMetadata(c = "sticker.ly.frg.MyPacksFragment$migrateMyPacks$2$4$1", f = "MyPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class MigrateStickerCoroutine extends SuspendLambda implements Function2 {
    public final StickerPack pack;
    public final Sticker sticker;
    public final MyPacksFragment fragment;

    public MigrateStickerCoroutine(StickerPack dbStickerPack, Sticker sticker, MyPacksFragment myPacksFragment, Continuation continuation2) {
        super(2, continuation2);
        this.pack = dbStickerPack;
        this.sticker = sticker;
        this.fragment = myPacksFragment;
    }

    public final Object invoke(Object p1, Object p2) {
        CoroutineScope p12 = (CoroutineScope) p1;
        Continuation p22 = (Continuation) p2;
        return ((MigrateStickerCoroutine) create(p12, p22)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // This only dereferences PacksManager.INSTANCE; the static deleteFile call below does not
        // go through it.
        PacksManager.INSTANCE.getClass();
        String identifier = this.pack.getIdentifier();
        String fileName = this.sticker.getFileName();
        // requireContext throws IllegalStateException when the fragment is not attached, before
        // any file is touched.
        Context context = this.fragment.requireContext();
        // A sticker without a file name throws NullPointerException here, so nothing is deleted.
        Intrinsics.checkNotNull(fileName);
        PacksManager.deleteFile(context, identifier, fileName);
        // TRUE does not depend on anything deleteFile reports.
        return Boolean.TRUE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MigrateStickerCoroutine(pack, sticker, fragment, (Continuation) continuation);
    }

}
