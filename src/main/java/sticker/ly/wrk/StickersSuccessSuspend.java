/*
 * A Kotlin suspend lambda that completes a WorkManager worker's future with a success result
 * carrying $inputData as its output data. create copies the lambda, with the same completer and
 * data, onto a new continuation. invoke runs that copy at once with Unit.INSTANCE, and
 * invokeSuspend sets the result without ever suspending. The DebugMetadata annotation ties it to a
 * lambda inside DownloadStickersCollectionWorker's startWork response callback, for use by
 * coroutine debugging tools.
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

@DebugMetadata(c = "sticker.ly.wrk.DownloadStickersCollectionWorker$startWork$1$callback$1$onResponse$1$1$1$1", f = "DownloadStickersCollectionWorker.kt", l = {}, m = "invokeSuspend")
public final class StickersSuccessSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    // Completer of the worker's ListenableFuture; setting it ends the work.
    public final CallbackToFutureAdapter.Completer<ListenableWorker.Result> $completer;
    // Becomes the output data of the Success result, unchanged.
    public final Data $inputData;

    public StickersSuccessSuspend(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer, Data inputData, Continuation<? super StickersSuccessSuspend> continuation) {
        // Arity 2 matches Function2, which takes a scope and a continuation.
        super(2, (Continuation) continuation);
        this.$completer = completer;
        this.$inputData = inputData;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Copies both captured values, so every copy reports the same data to the same future.
        return (Continuation<Unit>) (Continuation) new StickersSuccessSuspend(this.$completer, this.$inputData, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a new instance and runs it at once with Unit.INSTANCE as the result.
        return ((StickersSuccessSuspend) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine resumed with a failure, so a failed resume never reports
        // success.
        ResultKt.throwOnFailure(result);
        // Complete the worker's future with a result carrying the input data
        ListenableWorker.Result.Success workResult = new ListenableWorker.Result.Success(this.$inputData);
        // The first set completes the future, and later sets leave the result unchanged.
        this.$completer.set(workResult);
        // Returning Unit instead of COROUTINE_SUSPENDED means the lambda finishes in this single
        // step.
        return Unit.INSTANCE;
    }
}
