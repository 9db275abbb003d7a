/*
 * Clears SearchFragment's results: it submits an empty list to the packs adapter, hides the
 * no-packs text, and shows or hides the search progress bar according to visible. Failures in
 * these view steps are caught and returned as a Result failure object rather than thrown. Each
 * invoke runs a fresh instance made by create.
 */
package app.callbacks;

import android.view.View;

import sticker.ly.databinding.SearchFragmentBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import sticker.ly.frg.SearchFragment;

@DebugMetadata(c = "sticker.ly.frg.SearchFragment$clear$2", f = "SearchFragment.kt", l = {}, m = "invokeSuspend")
public final class SearchClearCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SearchFragment fragment;
    public final boolean visible;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SearchClearCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SearchFragment fragment = this.fragment;
        Object outcome;
        try {
            fragment.getPacksAdapter().submitList(kotlin.collections.CollectionsKt.emptyList());
            SearchFragmentBinding binding = fragment.getBinding();
            // Throws NullPointerException if the binding is null; the catch below turns that into
            // the returned failure value.
            Intrinsics.checkNotNull(binding);
            View noPacksText = binding.noPacksText;
            noPacksText.setVisibility(8);
            SearchFragmentBinding binding2 = fragment.getBinding();
            Intrinsics.checkNotNull(binding2);
            View progressBar = binding2.searchProgressBar;
            int visibility;
            // For example, visible true gives VISIBLE (0), and false gives GONE (8).
            if (this.visible) {
                visibility = 0;
            } else {
                visibility = 8;
            }

            progressBar.setVisibility(visibility);
            outcome = Unit.INSTANCE;
        } catch (Throwable e) {
            // The caller therefore gets the failure object as a normal return value, with no
            // exception raised.
            outcome = ResultKt.createFailure(e);
        }

        return outcome;
    }

    public SearchClearCoroutine(SearchFragment fragment, boolean visible, Continuation<? super SearchClearCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The scope value is ignored; the new instance keeps the same fragment and visible flag.
        return (Continuation<Unit>) (Continuation) new SearchClearCoroutine(this.fragment, this.visible, (Continuation) completion);
    }
}
