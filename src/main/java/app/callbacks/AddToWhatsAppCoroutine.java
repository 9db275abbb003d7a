/*
 * Runs through invoke and invokeSuspend and asks AppOpenAdManager.showAdIfAvailable to show an ad
 * for the stored activity. It passes a com.applovin.exoplayer2.a.p callback built from the stored
 * fragment, the number 3 and the sticker pack. The body does no other work and returns pf.o_2.a.
 * The constructor sets the three captured values once, and create copies them.
 */
package app.callbacks;

import app.ads.AppOpenAdManager;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.SearchFragment;

@vf.e_2(c = "sticker.ly.frg.SearchFragment$addStickerPackToWhatsApp$1$1", f = "SearchFragment.kt", l = {}, m = "invokeSuspend")
public final class AddToWhatsAppCoroutine extends vf.i_2 implements bg.p {

    public final androidx.fragment.app.v_2 activity;
    public final SearchFragment fragment;
    public final StickerPack pack;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AddToWhatsAppCoroutine) create((si.b0_2) p1, (tf.d_2) p2)).invokeSuspend(pf.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        uf.a_2 suspended = uf.a_2.COROUTINE_SUSPENDED;
        df.w_2.J(result);
        androidx.fragment.app.v_2 activity = this.activity;
        AppOpenAdManager.showAdIfAvailable(activity, new com.applovin.exoplayer2.a.p(this.fragment, 3, this.pack));
        return pf.o_2.a;
    }

    public AddToWhatsAppCoroutine(androidx.fragment.app.v_2 activity, SearchFragment fragment, StickerPack pack, tf.d_2<? super AddToWhatsAppCoroutine> continuation) {
        super(2, (tf.d_2) continuation);
        this.activity = activity;
        this.fragment = fragment;
        this.pack = pack;
    }

    @Override
    public final tf.d_2<pf.o_2> create(Object value, tf.d_2<?> completion) {
        // Each run gets a new instance with the same activity, fragment and pack, and the value
        // argument is ignored.
        return (tf.d_2<pf.o_2>) (tf.d_2)
                new AddToWhatsAppCoroutine(this.activity, this.fragment, this.pack, (tf.d_2) completion);
    }
}
