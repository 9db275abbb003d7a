package app.home;

/**
 * A migrateMyPacks step with no work of its own. It passes result to df.w_2.J and then completes
 * with pf.o_2.a.
 */
@vf.e_2(c = "sticker.ly.activities.HomeActivity$migrateMyPacks$2$3", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class MigrateEmptyCoroutine extends vf.i_2 implements bg.p {
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MigrateEmptyCoroutine) (Object) create((si.b0_2) p1, (tf.d_2) p2)).invokeSuspend(pf.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        uf.a_2 coroutineSuspended = uf.a_2.COROUTINE_SUSPENDED;
        df.w_2.J(result);
        return pf.o_2.a;
    }

    public MigrateEmptyCoroutine(tf.d_2<? super MigrateEmptyCoroutine> completion) {
        super(2, (tf.d_2) completion);
    }

    @Override
    public final tf.d_2<pf.o_2> create(Object value, tf.d_2<?> completion) {
        MigrateEmptyCoroutine completion2 = new MigrateEmptyCoroutine((tf.d_2) completion);
        return (tf.d_2<pf.o_2>) (tf.d_2) completion2;
    }


}
