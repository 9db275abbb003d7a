/*
 * Checks whether a sticker pack can be loaded by its identifier and returns the answer as a
 * Boolean. The lookup works like Kotlin's runCatching: any Throwable becomes a Result failure
 * instead of leaving the coroutine. On success the status is logged to Crashlytics and returned.
 * On failure the stack trace is printed, the message and exception are sent to Crashlytics, and
 * the result is false. create copies the context and pack into a new instance and stores the scope
 * for invokeSuspend.
 */
package app.callbacks;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import loader.StickerPackLoader;
import sticker.ly.data.StickerPack;

@DebugMetadata(c = "sticker.ly.frg.NewPacksFragment$isPackDownloaded$2$r$1", f = "NewPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class IsPackDownloadedCoroutine4 extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create from its first argument before invokeSuspend runs.
    public Object scope;
    public final Context context;
    public final StickerPack pack;

    public IsPackDownloadedCoroutine4(Context context, Continuation continuation, StickerPack stickerPack) {
        super(2, continuation);
        this.context = context;
        this.pack = stickerPack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IsPackDownloadedCoroutine4) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        IsPackDownloadedCoroutine4 coroutine = new IsPackDownloadedCoroutine4(this.context, continuation, this.pack);
        coroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Context context = this.context;
        StickerPack stickerPack = this.pack;
        Object result;
        try {
            String str = StickerPackLoader.AUTHORITY;
            Intrinsics.checkNotNullExpressionValue(context, "it");
            // A non-null result counts as downloaded and null as not downloaded.
            StickerPack loadedPack = StickerPackLoader.Companion.loadStickerPack(context, stickerPack.getIdentifier());
            if (loadedPack != null) {
                loadedPack.getName();
            }
            result = loadedPack != null;
        } catch (Throwable th) {
            // Catching Throwable turns errors as well as exceptions into the failure value.
            result = ResultKt.createFailure(th);
        }
        // result can only hold a Boolean or a Result.Failure, so anything that is not a failure is
        // the Boolean from the lookup.
        boolean isSuccess = !(result instanceof Result.Failure);
        if (isSuccess) {
            boolean downloaded = (Boolean) result;
            String message = "isPackDownloaded status is: " + downloaded;
            try {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                Intrinsics.checkNotNull(message);
                crashlytics.log(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns the Boolean after a breadcrumb such as "isPackDownloaded status is: true".
            return downloaded;
        }
        // A failure is reported twice, first as a message line and then as a recorded exception
        // after a fixed breadcrumb. The caller gets false, the same answer as a pack that is not
        // downloaded.
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            error.printStackTrace();
            String message = "isPackDownloaded onFailure " + error.getMessage();
            try {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                Intrinsics.checkNotNull(message);
                crashlytics.log(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                FirebaseCrashlytics.getInstance().log("isPackDownloaded");
                FirebaseCrashlytics.getInstance().recordException(error);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Boolean.FALSE;
        }
        return isSuccess;
    }
}
