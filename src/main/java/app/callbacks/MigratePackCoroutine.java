/*
 * Calls PacksManager.ensureTrayImage with the fragment's context and the given pack. Any exception
 * is swallowed, including the IllegalStateException requireContext throws when the fragment is
 * detached, and the body still returns Unit. invoke always runs a fresh copy made by create.
 */
package app.callbacks;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import android.content.Context;

import app.util2.PacksManager;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.MyPacksFragment;

@DebugMetadata(c = "sticker.ly.frg.MyPacksFragment$migrateMyPacks$2$1", f = "MyPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class MigratePackCoroutine extends SuspendLambda implements Function2 {

    public final MyPacksFragment fragment;
    public final StickerPack pack;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a new instance through create and runs it at once with Unit as the initial
        // result.
        return ((MigratePackCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        try {
            PacksManager manager = PacksManager.INSTANCE;
            StickerPack pack = this.pack;
            Context context = this.fragment.requireContext();
            PacksManager.ensureTrayImage(context, pack);
        } catch (Exception e) {
        }
        return Unit.INSTANCE;
    }

    public MigratePackCoroutine(StickerPack pack, MyPacksFragment fragment, Continuation<? super MigratePackCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.pack = pack;
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The scope value is ignored; only the pack and fragment carry over to the new instance.
        return (Continuation<Unit>) (Continuation) new MigratePackCoroutine(this.pack, this.fragment, (Continuation) completion);
    }
}
