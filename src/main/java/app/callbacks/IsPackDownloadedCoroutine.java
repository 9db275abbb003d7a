package app.callbacks;

import android.content.Context;

import app.packs.StickerPackLoader;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.PackDetailsFragment;

/**
 * Suspend lambda that reports whether StickerPackLoader finds the pack named in the fragment's
 * arguments; any failure yields false.
 */
@vf.e_2(c = "sticker.ly.frg.PackDetailsFragment$isPackDownloaded$2$r$1", f = "PackDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class IsPackDownloadedCoroutine extends vf.i_2 implements bg.p {

    public Object scope;

    public final Context context;


    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create builds a fresh instance holding the scope, so each invocation starts from clean
        // state.
        return ((IsPackDownloadedCoroutine) this.create((si.b0_2) scope, (tf.d_2) continuation)).invokeSuspend(pf.o_2.a);
    }


    @Override
    public final Object invokeSuspend(Object result) {
        uf.a_2 suspended = uf.a_2.COROUTINE_SUSPENDED;
        df.w_2.J(result);
        si.b0_2 scope = (si.b0_2) this.scope;
        Object outcome;

        try {
            // Lookup is by the argument pack's identifier; a null result returns false.
            StickerPack pack = StickerPackLoader.PackLoaderInstance.findPack(context, fragment.getArgs().pack.getIdentifier());
            if (pack != null) {
                pack.getName();
            }
            outcome = pack != null;
        } catch (Throwable t) {
            outcome = df.w_2.p(t);
        }

        boolean succeeded = !(outcome instanceof pf.j_2.a_2);
        if (succeeded) {
            return ((Boolean) outcome).booleanValue();
        }
        // On failure the stack trace is printed, and the identifier and throwable go to xb.f_2.
        // Errors from that reporting are caught, so the result is still false.
        Throwable t = pf.j_2.a(outcome);
        if (t != null) {
            t.printStackTrace();
            String s = "isPackDownloaded " + this.fragment.getArgs().pack.getIdentifier();

            try {
                xb.f_2 logger = xb.f_2.a();
                cg.l_2.c(s);
                logger.b(s);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                xb.f_2.a().b("isPackDownloaded");
                xb.f_2.a().c(t);
            } catch (Exception e) {
                e.printStackTrace();
            }

            t.getMessage();
            return Boolean.FALSE;
        }
        return succeeded;
    }

    public final PackDetailsFragment fragment;

    public IsPackDownloadedCoroutine(Context context, PackDetailsFragment fragment,
                                     tf.d_2<? super IsPackDownloadedCoroutine> continuation) {
        super(2, (tf.d_2) continuation);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final tf.d_2<pf.o_2> create(Object value, tf.d_2<?> continuation) {
        IsPackDownloadedCoroutine coroutine = new IsPackDownloadedCoroutine(this.context, this.fragment, (tf.d_2) continuation);
        coroutine.scope = value;
        return (tf.d_2<pf.o_2>) (tf.d_2) coroutine;
    }
}
