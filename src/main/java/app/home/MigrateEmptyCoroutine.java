/*
 * A suspend block that does no work: once started through invoke, it checks the incoming result
 * and completes with Unit.
 */
package app.home;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A migrateMyPacks step with no work of its own. It passes result to df.w_2.J and then completes
 * with Unit.INSTANCE.
 */
@DebugMetadata(c = "sticker.ly.activities.HomeActivity$migrateMyPacks$2$3", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class MigrateEmptyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a fresh instance through create and starts it with Unit as the initial
        // result, so the receiver itself is never run.
        return ((MigrateEmptyCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here. A successful one is ignored, and Unit is returned at
        // once.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    public MigrateEmptyCoroutine(Continuation<? super MigrateEmptyCoroutine> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is unused; only the completion is carried into the new instance.
        MigrateEmptyCoroutine completion2 = new MigrateEmptyCoroutine((Continuation) completion);
        return (Continuation<Unit>) (Continuation) completion2;
    }


}
