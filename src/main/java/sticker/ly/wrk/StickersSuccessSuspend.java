package sticker.ly.wrk;

import bg.p;

import df.w_2;

import pf.o_2;

import tf.d_2;

import vf.i_2;

/**
 * Coroutine body that completes the sticker collection worker successfully. It never suspends, so
 * it finishes in one step.
 */
@vf.e_2(c = "sticker.ly.wrk.DownloadStickersCollectionWorker$startWork$1$callback$1$onResponse$1$1$1$1", f = "DownloadStickersCollectionWorker.kt", l = {}, m = "invokeSuspend")
public final class StickersSuccessSuspend extends i_2 implements p {
    public final u.b_2.a_2<androidx.work.c_2.a_2> $completer;
    public final androidx.work.b_2 $inputData;

    public StickersSuccessSuspend(u.b_2.a_2<androidx.work.c_2.a_2> completer, androidx.work.b_2 inputData, d_2<? super StickersSuccessSuspend> continuation) {
        super(2, (d_2) continuation);
        this.$completer = completer;
        this.$inputData = inputData;
    }

    @Override
    public final d_2<o_2> create(Object value, d_2<?> continuation) {
        // Each start gets a fresh instance that carries over the captured completer and input
        // data.
        return (d_2<o_2>) (d_2) new StickersSuccessSuspend(this.$completer, this.$inputData, (d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a new instance and runs it at once with o_2.a as the result.
        return ((StickersSuccessSuspend) (Object) create(scope, (d_2) continuation)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        uf.a_2 suspended = uf.a_2.COROUTINE_SUSPENDED;
        w_2.J(result);
        // Complete the worker's future with a result carrying the input data
        androidx.work.c_2.a_2.c_3 workResult = new androidx.work.c_2.a_2.c_3(this.$inputData);
        this.$completer.a(workResult);
        return o_2.a;
    }
}
