/*
 * A suspend block bound to a MyPacksFragment that, when run, closes the fragment's progress
 * dialog. create makes a copy for a new continuation, invoke creates that copy and runs it at
 * once, and invokeSuspend does the work without suspending and returns Unit. The block holds no
 * state beyond the fragment reference.
 */
package app.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import sticker.ly.frg.MyPacksFragment;

@DebugMetadata(c = "sticker.ly.frg.MyPacksFragment$migrateMyPacks$2$6", f = "MyPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class DismissMigrationDialog extends SuspendLambda implements Function2 {
    public final MyPacksFragment this$0;

    public DismissMigrationDialog(MyPacksFragment fragment, Continuation<? super DismissMigrationDialog> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DismissMigrationDialog(this.this$0, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DismissMigrationDialog) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any dialog work.
        ResultKt.throwOnFailure(obj);
        int i = MyPacksFragment.defaultIndex;
        try {
            // The dialog is dismissed only while the fragment's binding is non-null and the dialog
            // exists; any exception from dismiss is swallowed, so it does not fail the coroutine.
            if (this.this$0.binding != null) {
                androidx.appcompat.app.AlertDialog dialog = this.this$0.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
