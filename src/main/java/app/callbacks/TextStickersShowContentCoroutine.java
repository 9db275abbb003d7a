/*
 * Calls TextStickersFragment.Companion.load on the stored fragment and finishes, without the view
 * changes that TextStickersShowProgressCoroutine makes first. invoke builds a fresh instance bound
 * to the same fragment through create and runs invokeSuspend with Unit.
 */
package app.callbacks;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import sticker.ly.frg.TextStickersFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "sticker.ly.frg.TextStickersFragment$onViewCreated$1$1", f = "TextStickersFragment.kt", l = {}, m = "invokeSuspend")
public final class TextStickersShowContentCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TextStickersFragment fragment;

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((TextStickersShowContentCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown, so load runs only on a successful resume.
        kotlin.ResultKt.throwOnFailure(result);
        // The body never suspends, so the coroutine completes as soon as load returns.
        TextStickersFragment.Companion.load(fragment);
        return Unit.INSTANCE;
    }

    public TextStickersShowContentCoroutine(TextStickersFragment fragment, Continuation<? super TextStickersShowContentCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TextStickersShowContentCoroutine(fragment, (Continuation) continuation);
    }
}
