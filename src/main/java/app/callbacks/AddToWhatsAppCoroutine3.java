/*
 * Runs one step on a coroutine: it asks AppOpenAdManager to show an ad if one is available for the
 * held activity, passing an object built from the fragment and sticker pack. The coroutine runtime
 * first calls create to get a fresh instance that carries the same activity, fragment and pack.
 * invokeSuspend then runs the body in a single pass without suspending and finishes with Unit.
 */
package app.callbacks;

import androidx.fragment.app.FragmentActivity;

import app.ads.AppOpenAdManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.MyPackDetailsFragment;

@DebugMetadata(c = "sticker.ly.frg.MyPackDetailsFragment$addStickerPackToWhatsApp$1$1", f = "MyPackDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class AddToWhatsAppCoroutine3 extends SuspendLambda implements Function2 {
    public final FragmentActivity activity;
    public final MyPackDetailsFragment fragment;
    public final StickerPack pack;

    public AddToWhatsAppCoroutine3(FragmentActivity fragmentActivity, MyPackDetailsFragment myPackDetailsFragment, StickerPack stickerPack, Continuation<? super AddToWhatsAppCoroutine3> continuation) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
        super(2, (Continuation) continuation);
        this.activity = fragmentActivity;
        this.fragment = myPackDetailsFragment;
        this.pack = stickerPack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance bound to the given continuation and runs its body at once with
        // Unit as the resumed value. The scope argument is cast but not kept.
        return ((AddToWhatsAppCoroutine3) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        MyPackDetailsFragment myPackDetailsFragment = this.fragment;
        StickerPack stickerPack = this.pack;
        return (Continuation<Unit>) (Continuation) new AddToWhatsAppCoroutine3(this.activity, myPackDetailsFragment, stickerPack, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, so the ad call runs only on
        // a normal start.
        ResultKt.throwOnFailure(obj);
        FragmentActivity fragmentActivity = this.activity;
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "it");
        // The call does not suspend, so the body returns Unit straight after it.
        AppOpenAdManager.showAdIfAvailable(fragmentActivity, new com.applovin.exoplayer2.a.i_2(this.fragment, this.pack));
        return Unit.INSTANCE;
    }
}
