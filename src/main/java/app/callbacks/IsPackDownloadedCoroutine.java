/*
 * Coroutine body that answers whether the pack named in the fragment's packDetailsArgs can be
 * loaded through StickerPackLoader with the stored context: a non-null pack gives true and a null
 * one gives false. Any Throwable from the load is caught and wrapped as a Kotlin Result failure,
 * then printed and sent to Firebase Crashlytics, after which the answer is false. create copies
 * the context and fragment into a new instance and keeps its first argument in scope, and invoke
 * runs that new instance at once.
 */
package app.callbacks;

import android.content.Context;

import loader.StickerPackLoader;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.PackDetailsFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "sticker.ly.frg.PackDetailsFragment$isPackDownloaded$2$r$1", f = "PackDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class IsPackDownloadedCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object scope;

    public final Context context;


    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((IsPackDownloadedCoroutine) (Object) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        Object outcome;

        try {
            StickerPack pack = StickerPackLoader.loadStickerPack(context, fragment.packDetailsArgs().pack.getIdentifier());
            if (pack != null) {
                pack.getName();
            }
            // outcome holds either a Boolean or a Result.Failure, and the instanceof test below
            // tells them apart; e.g. a null pack yields Boolean false, which is returned as a
            // plain answer and not treated as a failure.
            outcome = pack != null;
        } catch (Throwable t) {
            outcome = kotlin.ResultKt.createFailure(t);
        }

        boolean succeeded = !(outcome instanceof kotlin.Result.Failure);
        if (succeeded) {
            return ((Boolean) outcome).booleanValue();
        }
        Throwable t = ((kotlin.Result.Failure) outcome).exception;
        if (t != null) {
            t.printStackTrace();
            // The logged text names the pack, e.g. identifier 42 gives "isPackDownloaded 42".
            String s = "isPackDownloaded " + this.fragment.packDetailsArgs().pack.getIdentifier();

            // Each Crashlytics step has its own try, so if getInstance or the first log fails, the
            // fixed tag and the exception record are still attempted.
            try {
                com.google.firebase.crashlytics.FirebaseCrashlytics logger = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
                kotlin.jvm.internal.Intrinsics.checkNotNull(s);
                logger.log(s);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("isPackDownloaded");
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(t);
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
                                     kotlin.coroutines.Continuation<? super IsPackDownloadedCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        IsPackDownloadedCoroutine coroutine = new IsPackDownloadedCoroutine(this.context, this.fragment, (kotlin.coroutines.Continuation) continuation);
        coroutine.scope = value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) coroutine;
    }
}
