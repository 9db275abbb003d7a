/*
 * A Kotlin suspend lambda that completes a WorkManager worker's future with a failure result. It
 * holds the CallbackToFutureAdapter completer: create copies the lambda onto a new continuation,
 * invoke runs that copy at once, and invokeSuspend sets the result without ever suspending. The
 * DebugMetadata annotation ties it to a lambda inside DownloadStickersCollectionWorker's startWork
 * response callback, for use by coroutine debugging tools.
 */
package sticker.ly.wrk;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "sticker.ly.wrk.DownloadStickersCollectionWorker$startWork$1$callback$1$onResponse$1$1$1$2", f = "DownloadStickersCollectionWorker.kt", l = {}, m = "invokeSuspend")
public final class StickersFailureSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    // Completer of the worker's ListenableFuture; setting it ends the work.
    public final CallbackToFutureAdapter.Completer<ListenableWorker.Result> $completer;

    public StickersFailureSuspend(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer, Continuation<? super StickersFailureSuspend> continuation) {
        // Arity 2 matches Function2, which takes a scope and a continuation.
        super(2, (Continuation) continuation);
        this.$completer = completer;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The copy keeps the same completer, so any copy completes the same future.
        return (Continuation<Unit>) (Continuation) new StickersFailureSuspend(this.$completer, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Unit.INSTANCE is never a failure value, so throwOnFailure lets it through.
        return ((StickersFailureSuspend) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine resumed with a failure, before the future is touched.
        ResultKt.throwOnFailure(result);
        // Complete the worker's future with a result without data
        ListenableWorker.Result.Failure workResult = new ListenableWorker.Result.Failure();
        // The first set completes the future, and later sets leave the result unchanged.
        this.$completer.set(workResult);
        // Returning Unit instead of COROUTINE_SUSPENDED means the lambda finishes in this single
        // step.
        return Unit.INSTANCE;
    }
}
