package app.callbacks;

import bg.Function2;
import pf.Unit;
import eventloop.CoroutineScope;
import sticker.ly.frg.TextStickersFragment;
import tf.Continuation;
import vf.DebugMetadata;
import vf.SuspendLambda;

/**
 * Reloads the text stickers without changing progress or content visibility, unlike
 * TextStickersShowProgressCoroutine.
 */
@DebugMetadata(c = "sticker.ly.frg.TextStickersFragment$onViewCreated$1$1", f = "TextStickersFragment.kt", l = {}, m = "invokeSuspend")
public final class TextStickersShowContentCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TextStickersFragment fragment;

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Each invoke builds a fresh instance through create.
        return ((TextStickersShowContentCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        df.w_2.J(result);
        TextStickersFragment.loadStickers(fragment);
        return Unit.INSTANCE;
    }

    public TextStickersShowContentCoroutine(TextStickersFragment fragment, Continuation<? super TextStickersShowContentCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the fragment is carried over, and the scope argument is not used.
        return (Continuation<Unit>) (Continuation) new TextStickersShowContentCoroutine(fragment, (Continuation) continuation);
    }
}
