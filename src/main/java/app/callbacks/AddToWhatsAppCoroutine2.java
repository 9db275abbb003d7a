/*
 * Coroutine body that passes the captured activity, together with a new AddToWhatsAppAction for
 * the fragment and pack, to AppOpenAdManager.showAdIfAvailable. invoke builds a fresh copy through
 * create and runs invokeSuspend on it with Unit, so each launch works on its own instance. The
 * body has no suspension point and completes in a single step.
 */
package app.callbacks;

import sticker.ly.data.StickerPack;
import sticker.ly.frg.NewPacksFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.ads.AppOpenAdManager;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
        c = "sticker.ly.frg.NewPacksFragment$addStickerPackToWhatsApp$1$1",
        f = "NewPacksFragment.kt",
        l = {},
        m = "invokeSuspend"
)
@SuppressWarnings("unchecked")
public final class AddToWhatsAppCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.fragment.app.FragmentActivity activity;
    public final NewPacksFragment fragment;
    public final StickerPack pack;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AddToWhatsAppCoroutine2) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any work is done.
        kotlin.ResultKt.throwOnFailure(result);

        androidx.fragment.app.FragmentActivity it = this.activity;
        // A null captured activity throws NullPointerException here, so the action is never handed
        // over without one.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        AppOpenAdManager.showAdIfAvailable(it, new AddToWhatsAppAction(this.fragment, this.pack));
        return Unit.INSTANCE;
    }

    public AddToWhatsAppCoroutine2(androidx.fragment.app.FragmentActivity activity, NewPacksFragment fragment, StickerPack pack, Continuation<? super AddToWhatsAppCoroutine2> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
        this.fragment = fragment;
        this.pack = pack;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        NewPacksFragment fragment = this.fragment;
        StickerPack pack = this.pack;
        // The scope argument is ignored; only the three captured values are copied, with
        // completion as the new instance's continuation.
        return (Continuation<Unit>) (Continuation) (new AddToWhatsAppCoroutine2(this.activity, fragment, pack, (Continuation) completion));
    }
}
