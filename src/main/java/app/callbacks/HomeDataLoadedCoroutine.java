/*
 * Switches HomeFragment's category area from its loading state to its content by hiding the
 * progress bar and showing the categories recycler view. invoke creates a fresh copy bound to the
 * same fragment through create and runs invokeSuspend with Unit. The body never suspends, so it
 * completes in a single pass.
 */
package app.callbacks;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import sticker.ly.frg.HomeFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import sticker.ly.databinding.HomeBinding2;

@DebugMetadata(c = "sticker.ly.frg.HomeFragment$getData$2$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class HomeDataLoadedCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HomeFragment fragment;

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((HomeDataLoadedCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown before any view is touched.
        kotlin.ResultKt.throwOnFailure(result);
        final HomeBinding2 bitz = fragment.binding;
        // binding is read afresh for each view and must be non-null; running this after the
        // fragment's binding is cleared throws at this check.
        Intrinsics.checkNotNull(bitz);
        // INVISIBLE rather than GONE keeps the progress bar's layout space, so the layout does not
        // reflow.
        bitz.catsProgressBar.setVisibility(View.INVISIBLE);
        final HomeBinding2 bitz2 = fragment.binding;
        Intrinsics.checkNotNull(bitz2);
        bitz2.catsRecyclerView.setVisibility(View.VISIBLE);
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
