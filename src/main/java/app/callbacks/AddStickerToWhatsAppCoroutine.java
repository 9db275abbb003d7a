/*
 * Coroutine body that passes the stored intent to fragment.pickerLauncher.a, but only once
 * fragment.c_4 has reached 7; any lower value returns without passing it on and keeps nothing for
 * later. When the call fails with ActivityNotFoundException, it shows the alert_no_whatsapp toast
 * and then calls androidx.activity.p.m on the fragment followed by q on its result.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import app.util2.AppHelper;
import sticker.ly.frg.AddStickerToPackFragment;

@vf.e_2(c = "sticker.ly.frg.AddStickerToPackFragment$addStickerPackToWhatsApp$1", f = "AddStickerToPackFragment.kt", l = {}, m = "invokeSuspend")
public final class AddStickerToWhatsAppCoroutine extends vf.i_2 implements bg.p {

    public final AddStickerToPackFragment fragment;
    public final Intent intent;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AddStickerToWhatsAppCoroutine) this.create((si.b0_2) scope, (tf.d_2) continuation))
                .invokeSuspend(pf.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        uf.a_2 suspended = uf.a_2.COROUTINE_SUSPENDED;
        df.w_2.J(result);
        // 7 is the resumed lifecycle state
        if (!(this.fragment.c_4 >= 7)) {
            return pf.o_2.a;
        } else {

            try {
                this.fragment.pickerLauncher.a(this.intent);
            } catch (ActivityNotFoundException notFound) {
                // The toast and the follow-up call sit in separate try blocks, so a failure while
                // showing the toast still lets the second step run, and failures in either step
                // are dropped without a trace.
                try {
                    Context c = this.fragment.p();
                    // The toast is skipped when fragment.p() yields no Context.
                    if (c != null) {
                        AppHelper.showLongToast(c, sticker.ly.R.string.alert_no_whatsapp);
                    }
                } catch (Exception ignored) {
                }

                try {
                    androidx.activity.p.m(this.fragment).q();
                } catch (Exception ignored) {
                }

                return pf.o_2.a;
            }
        }
        return pf.o_2.a;

    }

    public AddStickerToWhatsAppCoroutine(AddStickerToPackFragment fragment, Intent intent,
                                         tf.d_2<? super AddStickerToWhatsAppCoroutine> continuation) {
        super(2, (tf.d_2) continuation);
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final tf.d_2<pf.o_2> create(Object value, tf.d_2<?> continuation) {
        return (tf.d_2<pf.o_2>) (tf.d_2) new AddStickerToWhatsAppCoroutine(this.fragment, this.intent, (tf.d_2) continuation);
    }
}
