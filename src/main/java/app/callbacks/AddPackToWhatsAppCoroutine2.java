/*
 * A one-shot coroutine body that passes the captured activity, and an action built from the
 * captured fragment and pack, to AppOpenAdManager.showAdIfAvailable, then finishes with Unit
 * without suspending. The create method copies the three captured values into a new instance bound
 * to the given continuation. The invoke method runs create and then invokeSuspend, so each launch
 * works on its own instance.
 */
package app.callbacks;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.PacksFragment;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "sticker.ly.frg.PacksFragment$addStickerPackToWhatsApp$1$1", f = "PacksFragment.kt", l = {}, m = "invokeSuspend")
public final class AddPackToWhatsAppCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set once in the constructor and handed unchanged to every instance that create makes.
    public final androidx.fragment.app.FragmentActivity activity;
    public final StickerPack pack;
    public final PacksFragment fragment;

    @Override // coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work starts.
        ResultKt.throwOnFailure(obj);
        androidx.fragment.app.FragmentActivity it = this.activity;
        // A null activity throws here, so showAdIfAvailable is never reached with null.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        app.ads.AppOpenAdManager.showAdIfAvailable(it, new AddToWhatsAppAction(fragment, pack));
        return Unit.INSTANCE;
    }

    public AddPackToWhatsAppCoroutine2(androidx.fragment.app.FragmentActivity activity, StickerPack stickerPack, PacksFragment packsFragment, Continuation<? super AddPackToWhatsAppCoroutine2> continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.pack = stickerPack;
        this.fragment = packsFragment;
    }

    @Override // coroutines.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        StickerPack stickerPack = this.pack;
        PacksFragment packsFragment = this.fragment;
        return (Continuation<Unit>) (Continuation) new AddPackToWhatsAppCoroutine2(this.activity, stickerPack, packsFragment, (Continuation) continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AddPackToWhatsAppCoroutine2) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
