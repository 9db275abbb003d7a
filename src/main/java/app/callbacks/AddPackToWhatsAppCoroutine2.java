package app.callbacks;

import eventloop.CoroutineScope;
import continuations.Continuation2;
import core.Unit;
import coroutines.DebugMetadata;
import coroutines.SuspendLambda;
import functions.Function2;
import results.CoroutineUtils;
import runtime.Intrinsics;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.PacksFragment;
import suspension.CoroutineSingletons;
import whatsapp.AddPackAction;

/**
 * Coroutine body that passes an AddPackAction for the pack and fragment to showAdIfAvailable,
 * using the captured activity.
 */
@DebugMetadata(c = "sticker.ly.frg.PacksFragment$addStickerPackToWhatsApp$1$1", f = "PacksFragment.kt", l = {}, m = "invokeSuspend")
public final class AddPackToWhatsAppCoroutine2 extends SuspendLambda implements Function2 {
    public final androidx.fragment.app.v_2 activity;
    public final StickerPack pack;
    public final PacksFragment fragment;

    @Override // coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure result.
        CoroutineUtils.throwOnFailure(obj);
        androidx.fragment.app.v_2 it = this.activity;
        // The activity must be non-null before it is handed on.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        app.ads.AppOpenAdManager.showAdIfAvailable(it, new AddPackAction(pack, fragment));
        return Unit.INSTANCE;
    }

    public AddPackToWhatsAppCoroutine2(androidx.fragment.app.v_2 activity, StickerPack stickerPack, PacksFragment packsFragment, Continuation2<? super AddPackToWhatsAppCoroutine2> continuation) {
        super(2, (Continuation2) continuation);
        this.activity = activity;
        this.pack = stickerPack;
        this.fragment = packsFragment;
    }

    @Override // coroutines.SuspendLambda
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        StickerPack stickerPack = this.pack;
        PacksFragment packsFragment = this.fragment;
        return (Continuation2<Unit>) (Continuation2) new AddPackToWhatsAppCoroutine2(this.activity, stickerPack, packsFragment, (Continuation2) continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Creates and runs immediately. With no suspension points it completes within this call.
        return ((AddPackToWhatsAppCoroutine2) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
