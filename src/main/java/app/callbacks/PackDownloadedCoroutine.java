/*
 * Looks up a sticker pack by identifier with StickerPackLoader.Companion.findPack and returns a
 * boxed Boolean that is true when a pack comes back. Any Throwable from the lookup is turned into
 * a failure outcome by df.w_2.p. On success a status message goes to xb.f_2.a().b. On failure the
 * error is printed, passed to xb.f_2 and the answer is false.
 */
package app.callbacks;

import android.content.Context;

import app.loader.StickerPackLoader;
import sticker.ly.data.StickerPack;

@vf.e_2(c = "sticker.ly.frg.PacksPagingFragment$isPackDownloaded$2$r$1", f = "PacksPagingFragment.kt", l = {}, m = "invokeSuspend")
public final class PackDownloadedCoroutine extends vf.i_2 implements bg.p {

    public final Context context;
    public final StickerPack pack;
    public Object scope;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PackDownloadedCoroutine) create((si.b0_2) p1, (tf.d_2) p2)).invokeSuspend(pf.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        uf.a_2 suspended = uf.a_2.COROUTINE_SUSPENDED;
        df.w_2.J(result);
        si.b0_2 scope = (si.b0_2) this.scope;
        Context context = this.context;
        StickerPack pack = this.pack;
        Object outcome;
        try {
            String tag = StickerPackLoader.TAG;
            StickerPack loaded = StickerPackLoader.Companion.findPack(context, pack.getIdentifier());
            if (loaded != null) {
                loaded.getName();
            }
            // For example, findPack returning a pack gives outcome true, and returning null gives
            // false.
            outcome = loaded != null;
        } catch (Throwable e) {
            // Catching Throwable rather than only Exception means errors also become a failure
            // outcome instead of escaping the body.
            outcome = df.w_2.p(e);
        }

        // Logs the lookup result; a failed lookup counts as not downloaded.
        boolean success = !(outcome instanceof pf.j_2.a_2);
        if (success) {
            boolean downloaded = (Boolean) outcome;
            String message = "isPackDownloaded status is: " + downloaded;
            try {
                // Each xb.f_2 call has its own try, so a throw there only prints a stack trace and
                // the computed status is still returned.
                xb.f_2.a().b(message);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return downloaded;
        }
        // When pf.j_2.a yields null here, the method falls through and returns the boxed success
        // flag, which is false on this path.
        Throwable error = pf.j_2.a(outcome);
        if (error != null) {
            error.printStackTrace();
            String message = "isPackDownloaded onFailure " + error.getMessage();
            try {
                xb.f_2.a().b(message);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                xb.f_2.a().b("isPackDownloaded");
                xb.f_2.a().c(error);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return Boolean.FALSE;
        }
        return success;
    }

    public PackDownloadedCoroutine(Context context, tf.d_2 continuation, StickerPack pack) {
        super(2, continuation);
        this.context = context;
        this.pack = pack;
    }

    @Override
    public final tf.d_2<pf.o_2> create(Object value, tf.d_2<?> completion) {
        PackDownloadedCoroutine coroutine = new PackDownloadedCoroutine(this.context, completion, this.pack);
        coroutine.scope = value;
        return (tf.d_2<pf.o_2>) (tf.d_2) coroutine;
    }
}
