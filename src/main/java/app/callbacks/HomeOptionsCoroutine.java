/*
 * A suspend block with no captured state whose body only checks the resume result and returns
 * Unit. create makes a fresh copy for a new continuation and invoke creates and runs that copy in
 * one step, so launching it finishes at once with no side effects unless the incoming result is a
 * failure.
 */
package app.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "sticker.ly.frg.HomeFragment$onOptionsItemSelected$2", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class HomeOptionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public HomeOptionsCoroutine(Continuation<? super HomeOptionsCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HomeOptionsCoroutine((Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeOptionsCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows the exception held in a failed result; otherwise the block ends
        // without suspending.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
