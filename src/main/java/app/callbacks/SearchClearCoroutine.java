package app.callbacks;

import android.view.View;

import app.binding.SearchFragmentBinding;
import sticker.ly.frg.SearchFragment;

@vf.e_2(c = "sticker.ly.frg.SearchFragment$clear$2", f = "SearchFragment.kt", l = {}, m = "invokeSuspend")
public final class SearchClearCoroutine extends vf.i_2 implements bg.p {

    public final SearchFragment fragment;
    public final boolean visible;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SearchClearCoroutine) create((si.b0_2) p1, (tf.d_2) p2)).invokeSuspend(pf.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        uf.a_2 suspended = uf.a_2.COROUTINE_SUSPENDED;
        df.w_2.J(result);
        SearchFragment fragment = this.fragment;
        Object outcome;
        try {
            fragment.packsAdapter.submitList(qf.u_2.c);
            SearchFragmentBinding binding = fragment.binding;
            cg.l_2.c(binding);
            View noPacksText = binding.noPacksText;
            noPacksText.setVisibility(8);
            SearchFragmentBinding binding2 = fragment.binding;
            cg.l_2.c(binding2);
            View progressBar = binding2.searchProgressBar;
            int visibility;
            if (this.visible) {
                visibility = 0;
            } else {
                visibility = 8;
            }

            progressBar.setVisibility(visibility);
            outcome = pf.o_2.a;
        } catch (Throwable e) {
            outcome = df.w_2.p(e);
        }

        return new pf.j_2<>(outcome);
    }

    public SearchClearCoroutine(SearchFragment fragment, boolean visible, tf.d_2<? super SearchClearCoroutine> continuation) {
        super(2, (tf.d_2) continuation);
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public final tf.d_2<pf.o_2> create(Object value, tf.d_2<?> completion) {
        return (tf.d_2<pf.o_2>) (tf.d_2) new SearchClearCoroutine(this.fragment, this.visible, (tf.d_2) completion);
    }
}
