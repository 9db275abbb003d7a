/*
 * Suspend lambda that reads the pack identifier and name from the fragment's navigation arguments
 * and passes them to AddToWhatsAppFragment.addToWhatsApp. It never suspends: invokeSuspend runs
 * straight through and returns Unit. invoke goes through create to get a fresh instance bound to
 * the same fragment, then runs it with Unit as the resume value.
 */
package app.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import sticker.ly.frg.AddToWhatsAppFragment;

@DebugMetadata(c = "sticker.ly.frg.AddToWhatsAppFragment$downloadPack$5$1$2", f = "AddToWhatsAppFragment.kt", l = {}, m = "invokeSuspend")
public final class AddToWhatsAppPackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AddToWhatsAppFragment fragment;

    public AddToWhatsAppPackCoroutine(AddToWhatsAppFragment addToWhatsAppFragment, Continuation continuation2) {
        super(2, continuation2);
        this.fragment = addToWhatsAppFragment;
    }

    public final Object invoke(Object p1, Object p2) {
        CoroutineScope p12 = (CoroutineScope) p1;
        Continuation p22 = (Continuation) p2;
        return ((AddToWhatsAppPackCoroutine) (Object) create(p12, p22)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, so addToWhatsApp only runs
        // on a normal start.
        ResultKt.throwOnFailure(result);
        int i = AddToWhatsAppFragment.DEFAULT_STATE;
        AddToWhatsAppFragment addToWhatsAppFragment = this.fragment;
        addToWhatsAppFragment.addToWhatsApp(addToWhatsAppFragment.getArgs().pack.getIdentifier(), addToWhatsAppFragment.getArgs().pack.getName());
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The scope argument is ignored; only the fragment is carried into the new instance.
        return (Continuation<Unit>) (Continuation) new AddToWhatsAppPackCoroutine(fragment, (Continuation) continuation);
    }

}
