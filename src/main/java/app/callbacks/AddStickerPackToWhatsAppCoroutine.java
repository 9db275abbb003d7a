package app.callbacks;

import ads.AdManager;
import cg.l_2;
import sticker.ly.frg.PackDetailsFragment;

@vf.e_2(c = "sticker.ly.frg.PackDetailsFragment$addStickerPackToWhatsApp$1$1", f = "PackDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class AddStickerPackToWhatsAppCoroutine extends vf.i_2 implements bg.p {
    public final androidx.fragment.app.v_2 activity;
    public final PackDetailsFragment fragment;

    public AddStickerPackToWhatsAppCoroutine(androidx.fragment.app.v_2 activity, PackDetailsFragment packDetailsFragment, tf.d_2<? super AddStickerPackToWhatsAppCoroutine> continuation) {
        super(2, (tf.d_2) continuation);
        this.activity = activity;
        this.fragment = packDetailsFragment;
    }

    @Override
    public final tf.d_2<pf.o_2> create(Object obj, tf.d_2<?> continuation) {
        return (tf.d_2<pf.o_2>) (tf.d_2) new AddStickerPackToWhatsAppCoroutine(this.activity, this.fragment, (tf.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((AddStickerPackToWhatsAppCoroutine) (Object) create((si.b0_2) obj, (tf.d_2) continuation)).invokeSuspend(pf.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        uf.a_2 coroutineSuspended = uf.a_2.COROUTINE_SUSPENDED;
        df.w_2.J(obj);
        androidx.fragment.app.v_2 activity = this.activity;
        l_2.e(activity, "it");
        AdManager.showAdIfAvailable(activity, new uc.d_2(this.fragment));
        return pf.o_2.a;
    }
}
