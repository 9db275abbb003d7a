package app.callbacks;

import android.view.View;

import bg.Function2;
import cg.Intrinsics;
import pf.Unit;
import eventloop.CoroutineScope;
import sticker.ly.frg.HomeFragment;
import tf.Continuation;
import vf.DebugMetadata;
import vf.SuspendLambda;
import zj.HomeBinding;

/**
 * Runs once home data has loaded. It hides the loading view and reveals the content.
 */
@DebugMetadata(c = "sticker.ly.frg.HomeFragment$getData$2$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class HomeDataLoadedCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HomeFragment fragment;

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((HomeDataLoadedCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        df.w_2.J(result);
        final HomeBinding bitz = fragment.binding;
        // Throws if the view binding is gone, for example when this runs after the view is
        // destroyed.
        Intrinsics.checkNotNull(bitz);
        // INVISIBLE keeps the loading view's layout space instead of removing it.
        bitz.loadingView.setVisibility(View.INVISIBLE);
        final HomeBinding bitz2 = fragment.binding;
        Intrinsics.checkNotNull(bitz2);
        bitz2.contentView.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }

    public HomeDataLoadedCoroutine(HomeFragment fragment, Continuation<? super HomeDataLoadedCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HomeDataLoadedCoroutine(fragment, (Continuation) continuation);
    }
}
