/*
 * Deletes the on-disk directory of one sticker pack by passing the pack's identifier and the
 * fragment's context to PacksManager.deletePackDir. Whatever deletePackDir returns becomes the
 * coroutine's result, which the interface types as Boolean. invoke creates a fresh instance with
 * create, which copies pack and fragment, and runs invokeSuspend on it with Unit.
 */
package app.callbacks;

import kotlin.ResultKt;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import app.util2.PacksManager;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.MyPacksFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "sticker.ly.frg.MyPacksFragment$migrateMyPacks$2$5", f = "MyPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class MigratePackCheckCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
    public final StickerPack pack;
    public final MyPacksFragment fragment;

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Boolean> continuation) {
        return ((MigratePackCheckCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before any file work.
        ResultKt.throwOnFailure(obj);
        PacksManager packsManager = PacksManager.INSTANCE;
        String identifier = pack.getIdentifier();
        // requireContext throws if the fragment is no longer attached, so nothing is deleted in
        // that case.
        Context context = fragment.requireContext();
        // getClass is called only to force the null check on the instance; the delete itself is a
        // static call.
        packsManager.getClass();
        return PacksManager.deletePackDir(context, identifier);
    }

    public MigratePackCheckCoroutine(StickerPack sp, MyPacksFragment f, Continuation<? super MigratePackCheckCoroutine> continuation) {
        super(2, (Continuation) continuation);
        pack = sp;
        fragment = f;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MigratePackCheckCoroutine(pack, fragment, (Continuation) continuation);
    }
}
