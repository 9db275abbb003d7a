/*
 * Loads a tray image for the given packs into FavCatsFragment's trayImage view with Glide. The
 * first request uses the tray URL of the pack returned by qf.s_2.i0(packs). If that request fails,
 * a second one tries the URL from FavCatsFragment.swapCdnHost. If both fail, the load_error
 * drawable is shown.
 */
package app.callbacks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import app.binding.FavCatsBinding;
import sticker.ly.data.GlideApp;
import sticker.ly.data.GlideRequests;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.FavCatsFragment;

@vf.e_2(c = "sticker.ly.frg.FavCatsFragment$onViewCreated$3$1$1", f = "FavCatsFragment.kt", l = {}, m = "invokeSuspend")
public final class TrayImageCoroutine extends vf.i_2 implements bg.p {

    public final FavCatsFragment fragment;
    // Expected to be non-empty; FavCatsLoadCoroutine only starts this body with a non-empty list.
    public final List<StickerPack> packs;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TrayImageCoroutine) create((si.b0_2) p1, (tf.d_2) p2)).invokeSuspend(pf.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        uf.a_2 suspended = uf.a_2.COROUTINE_SUSPENDED;
        df.w_2.J(result);
        FavCatsFragment fragment = this.fragment;
        // Requests made through the fragment follow its lifecycle, so Glide pauses or clears them
        // with the fragment.
        GlideRequests glide = GlideApp.with(fragment);
        List<StickerPack> packs = this.packs;
        // Falls back to the rewritten tray image URL when the original fails to load.
        RequestBuilder request = glide.load(qf.s_2.i0(packs).getTrayImageUrl())
                .error((RequestBuilder) Glide.with(fragment)
                .load(FavCatsFragment.swapCdnHost(fragment, qf.s_2.i0(packs).getTrayImageUrl()))
                .error(sticker.ly.R.drawable.load_error));
        FavCatsBinding binding = fragment.binding;
        cg.l_2.c(binding);
        // Loading into the view replaces any earlier Glide request on that same view.
        request.into(binding.trayImage);
        return pf.o_2.a;
    }

    public TrayImageCoroutine(FavCatsFragment fragment, List<StickerPack> packs, tf.d_2<? super TrayImageCoroutine> continuation) {
        super(2, (tf.d_2) continuation);
        this.fragment = fragment;
        this.packs = packs;
    }

    @Override
    public final tf.d_2<pf.o_2> create(Object value, tf.d_2<?> completion) {
        return (tf.d_2<pf.o_2>) (tf.d_2) new TrayImageCoroutine(this.fragment, this.packs, (tf.d_2) completion);
    }
}
