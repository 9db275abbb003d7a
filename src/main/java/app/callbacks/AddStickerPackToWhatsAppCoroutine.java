/*
 * Coroutine body that calls AppOpenAdManager.showAdIfAvailable with the captured activity and a
 * new AddToWhatsAppAction for the fragment's current pack. create copies the activity and fragment
 * into a fresh instance. invoke builds one through create and runs its invokeSuspend with Unit.
 * invokeSuspend has no suspension points, so it finishes in one pass and returns Unit.
 */
package app.callbacks;

import app.ads.AppOpenAdManager;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.frg.PackDetailsFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "sticker.ly.frg.PackDetailsFragment$addStickerPackToWhatsApp$1$1", f = "PackDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class AddStickerPackToWhatsAppCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.fragment.app.FragmentActivity activity;
    public final PackDetailsFragment fragment;

    public AddStickerPackToWhatsAppCoroutine(androidx.fragment.app.FragmentActivity activity, PackDetailsFragment packDetailsFragment, kotlin.coroutines.Continuation<? super AddStickerPackToWhatsAppCoroutine> continuation) {
        // Arity 2: the coroutine scope and the continuation.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.activity = activity;
        this.fragment = packDetailsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new AddStickerPackToWhatsAppCoroutine(this.activity, this.fragment, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((AddStickerPackToWhatsAppCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result, before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        androidx.fragment.app.FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullExpressionValue(activity, "it");
        // The pack is read from the fragment's navigation arguments when the coroutine runs, not
        // when it is constructed.
        AppOpenAdManager.showAdIfAvailable(activity, new AddToWhatsAppAction(this.fragment, this.fragment.packDetailsArgs().pack));
        return kotlin.Unit.INSTANCE;
    }
}
