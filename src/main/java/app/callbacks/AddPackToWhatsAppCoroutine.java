/*
 * Coroutine body that, when run, passes the stored activity to AppOpenAdManager.showAdIfAvailable
 * together with a new p object built from the stored pack, the number 2 and the stored fragment,
 * then finishes in that same pass with no suspension point. The activity, pack and fragment are
 * fixed at construction and are carried unchanged into every copy that create makes.
 */
package app.callbacks;

import androidx.fragment.app.v_2;
import app.ads.AppOpenAdManager;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.PacksPagingFragment;

@vf.e_2(c = "sticker.ly.frg.PacksPagingFragment$addStickerPackToWhatsApp$1$1", f = "PacksPagingFragment.kt", l = {}, m = "invokeSuspend")
public final class AddPackToWhatsAppCoroutine extends vf.i_2 implements bg.p {

    public final v_2 activity;
    public final StickerPack pack;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Makes a fresh copy tied to the given continuation and runs its body at once, so each
        // invoke does its work on a new instance rather than on this one.
        return ((AddPackToWhatsAppCoroutine) this.create((si.b0_2) scope, (tf.d_2) continuation))
                .invokeSuspend(pf.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        uf.a_2 suspended = uf.a_2.COROUTINE_SUSPENDED;
        df.w_2.J(result);
        v_2 activity = this.activity;
        AppOpenAdManager.showAdIfAvailable(activity, new com.applovin.exoplayer2.a.p(pack, 2, this.fragment));
        return pf.o_2.a;

    }

    public final PacksPagingFragment fragment;

    public AddPackToWhatsAppCoroutine(v_2 activity, StickerPack pack, PacksPagingFragment fragment,
                                      tf.d_2<? super AddPackToWhatsAppCoroutine> continuation) {
        super(2, (tf.d_2) continuation);
        this.activity = activity;
        this.pack = pack;
        this.fragment = fragment;
    }

    @Override
    public final tf.d_2<pf.o_2> create(Object value, tf.d_2<?> continuation) {
        return (tf.d_2<pf.o_2>) (tf.d_2) new AddPackToWhatsAppCoroutine(this.activity, this.pack, this.fragment, (tf.d_2) continuation);
    }
}
