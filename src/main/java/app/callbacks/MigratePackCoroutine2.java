/*
 * Removes one sticker's file from a pack's storage. The body passes the fragment's context, the
 * pack identifier and the sticker's file name to PacksManager.deleteFile and then reports true.
 * invoke makes a new instance through create, carrying over pack, sticker and fragment, and runs
 * invokeSuspend on it with Unit.
 */
package app.callbacks;

import kotlin.ResultKt;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.util2.PacksManager;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import sticker.ly.data.Sticker;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.MyPacksFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "sticker.ly.frg.MyPacksFragment$migrateMyPacks$2$4$2", f = "MyPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class MigratePackCoroutine2 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
    public final Sticker sticker;
    public final StickerPack pack;
    public final MyPacksFragment fragment;

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Boolean> continuation) {
        return ((MigratePackCoroutine2) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String identifier = pack.getIdentifier();
        String fileName = sticker.getFileName();
        // requireContext throws when the fragment is detached, before any file is touched.
        Context context = fragment.requireContext();
        // A sticker without a file name throws here, after the identifier and context have been
        // read but before deleteFile runs.
        Intrinsics.checkNotNull(fileName);
        PacksManager.deleteFile(context, identifier, fileName);
        // TRUE is returned whenever deleteFile returns normally; its outcome is not consulted.
        return Boolean.TRUE;
    }

    public MigratePackCoroutine2(StickerPack sp, Sticker s, MyPacksFragment f, Continuation<? super MigratePackCoroutine2> continuation) {
        super(2, (Continuation) continuation);
        pack = sp;
        sticker = s;
        fragment = f;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MigratePackCoroutine2(pack, sticker, fragment, (Continuation) continuation);
    }
}
