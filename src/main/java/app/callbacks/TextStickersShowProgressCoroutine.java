package app.callbacks;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import sticker.ly.frg.TextStickersFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import sticker.ly.databinding.FragmentTextStickersBinding;

@DebugMetadata(c = "sticker.ly.frg.TextStickersFragment$onViewCreated$3", f = "TextStickersFragment.kt", l = {}, m = "invokeSuspend")
public final class TextStickersShowProgressCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TextStickersFragment fragment;

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((TextStickersShowProgressCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        final FragmentTextStickersBinding binding_val;
        binding_val = fragment.binding;
        // binding must be non-null here and is read again for the second view; running after the
        // view is destroyed throws before load is reached.
        Intrinsics.checkNotNull(binding_val);
        binding_val.shimmerLayout.setVisibility(View.VISIBLE);
        FragmentTextStickersBinding binding_val2 = fragment.binding;
        Intrinsics.checkNotNull(binding_val2);
        // INVISIBLE keeps the list's layout space, so the screen does not reflow when the list is
        // shown again.
        binding_val2.packDetailsRecyclerview.setVisibility(View.INVISIBLE);
        TextStickersFragment.Companion.load(fragment);
        return Unit.INSTANCE;
    }

    public TextStickersShowProgressCoroutine(TextStickersFragment textStickersFragment, Continuation<? super TextStickersShowProgressCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = textStickersFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TextStickersShowProgressCoroutine(this.fragment, (Continuation) continuation);
    }
}
