/*
 * Suspend lambda that finishes at once with Unit after checking that it was not resumed with a
 * failure; it carries no state and does nothing beyond that.
 */
package app.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "sticker.ly.frg.MyPacksFragment$migrateMyPacks$2$3", f = "MyPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class MigrateMyPacksCoroutine extends SuspendLambda implements Function2 {

    public MigrateMyPacksCoroutine(Continuation continuation2) {
        super(2, continuation2);
    }

    public final Object invoke(Object value, Object value2) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation continuation = (Continuation) value2;

        // Unlike the other coroutine classes here, invoke builds a new instance directly instead
        // of going through create; the scope argument is not used.
        return new MigrateMyPacksCoroutine(continuation).invokeSuspend(Unit.INSTANCE);

    }

    public final Object invokeSuspend(Object result) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the resume value is a failure, so that failure reaches the caller instead of
        // completing normally.
        ResultKt.throwOnFailure(result);

        return Unit.INSTANCE;

    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MigrateMyPacksCoroutine((Continuation) continuation);
    }

}
