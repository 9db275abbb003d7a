package sticker.ly.wrk;

import bg.p;

import df.w_2;

import pf.o_2;

import tf.d_2;

import vf.i_2;

/**
 * Failure counterpart of StickersSuccessSuspend. It completes the completer with a result without
 * data and never suspends.
 */
@vf.e_2(c = "sticker.ly.wrk.DownloadStickersCollectionWorker$startWork$1$callback$1$onResponse$1$1$1$2", f = "DownloadStickersCollectionWorker.kt", l = {}, m = "invokeSuspend")
public final class StickersFailureSuspend extends i_2 implements p {
    public final u.b_2.a_2<androidx.work.c_2.a_2> $completer;

    public StickersFailureSuspend(u.b_2.a_2<androidx.work.c_2.a_2> completer, d_2<? super StickersFailureSuspend> continuation) {
        super(2, (d_2) continuation);
        this.$completer = completer;
    }

    @Override
    public final d_2<o_2> create(Object value, d_2<?> continuation) {
        // Only the completer is captured, since nothing is passed on after a failure.
        return (d_2<o_2>) (d_2) new StickersFailureSuspend(this.$completer, (d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StickersFailureSuspend) (Object) create(scope, (d_2) continuation)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        uf.a_2 suspended = uf.a_2.COROUTINE_SUSPENDED;
        w_2.J(result);
        // Complete the worker's future with a result without data
        androidx.work.c_2.a_2.a_3 workResult = new androidx.work.c_2.a_2.a_3();
        this.$completer.a(workResult);
        return o_2.a;
    }
}
