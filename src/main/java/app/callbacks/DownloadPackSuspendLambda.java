/*
 * Suspend-lambda body bound to a DownloadMyPackFragment. invoke builds a fresh copy through
 * create, which stores the scope argument, and then runs invokeSuspend on it. That body shows the
 * binding's view b and, when fragment.p() is non-null, passes a new StoragePackDownloadLambda for
 * the same fragment along with the fragment's view lifecycle owner.
 */
package app.callbacks;

import app.databinding.DownloadMyPackBinding;
import sticker.ly.frg.DownloadMyPackFragment;

@vf.e_2(c = "sticker.ly.frg.DownloadMyPackFragment$onViewCreated$1", f = "DownloadMyPackFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadPackSuspendLambda extends vf.i_2 implements bg.p {
    public Object scope;
    public final DownloadMyPackFragment fragment;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DownloadPackSuspendLambda) (Object) create((si.b0_2) scope, (tf.d_2) continuation)).invokeSuspend(pf.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        uf.a_2 suspended = uf.a_2.COROUTINE_SUSPENDED;
        df.w_2.J(result);
        si.b0_2 scope = (si.b0_2) this.scope;
        // Any Exception thrown in this block is swallowed, and the body still returns normally.
        try {
            DownloadMyPackBinding binding = this.fragment.binding;
            cg.l_2.c(binding);
            // 0 is View.VISIBLE.
            binding.b.setVisibility(0);
            // Without a non-null p() result, no StoragePackDownloadLambda is created.
            if (this.fragment.p() != null) {
                try {
                    com.facebook.drawee.a_2.A(n6.y_2.p(this.fragment.getViewLifecycleOwner()), null, 0, new StoragePackDownloadLambda(this.fragment, null), 3);
                } catch (Throwable e) {
                    df.w_2.p(e);
                }
            }
        } catch (Exception unused) {
        }
        return pf.o_2.a;
    }

    public DownloadPackSuspendLambda(DownloadMyPackFragment fragment, tf.d_2<? super DownloadPackSuspendLambda> completion) {
        super(2, (tf.d_2) completion);
        this.fragment = fragment;
    }

    @Override
    public final tf.d_2<pf.o_2> create(Object scope, tf.d_2<?> completion) {
        // Each create call returns a new instance that shares the fragment, so one invocation
        // never reuses another's scope field.
        DownloadPackSuspendLambda lambda = new DownloadPackSuspendLambda(this.fragment, (tf.d_2) completion);
        lambda.scope = scope;
        return (tf.d_2<pf.o_2>) ((tf.d_2) lambda);
    }
}
