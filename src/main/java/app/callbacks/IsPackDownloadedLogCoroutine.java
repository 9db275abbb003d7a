/*
 * Suspend lambda that checks whether a sticker pack can be loaded locally and reports the answer
 * to Crashlytics. invokeSuspend loads the pack by identifier through StickerPackLoader; a non-null
 * pack means true and null means false. Any Throwable during the lookup becomes a Result.Failure,
 * which is printed, logged and recorded in Crashlytics, and the answer becomes false. Every path
 * returns a Boolean, and no step suspends.
 */
package app.callbacks;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import loader.StickerPackLoader;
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
import sticker.ly.data.StickerPack;

@DebugMetadata(c = "sticker.ly.frg.SearchFragment$isPackDownloaded$2$r$1", f = "SearchFragment.kt", l = {}, m = "invokeSuspend")
public final class IsPackDownloadedLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final Context context;
    public final StickerPack pack;

    public IsPackDownloadedLogCoroutine(Context context, Continuation continuation2, StickerPack pack) {
        super(2, continuation2);
        this.context = context;
        this.pack = pack;
    }

    public final Object invoke(Object p1, Object p2) {
        CoroutineScope p12 = (CoroutineScope) p1;
        Continuation p22 = (Continuation) p2;
        return ((IsPackDownloadedLogCoroutine) (Object) create(p12, p22)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        Object obj2;

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;

        Context context = this.context;
        StickerPack stickerPack = this.pack;
        try {

            Context context2 = context;
            // A null context throws here inside the try, so it ends on the failure path with the
            // answer false rather than escaping.
            Intrinsics.checkNotNullExpressionValue(context2, "it");

            // A null pack fails here through getIdentifier and takes the same false path.
            StickerPack stickerPackdBStickerPack = StickerPackLoader.Companion.loadStickerPack(context2, stickerPack.getIdentifier());

            if (stickerPackdBStickerPack != null) {

                String str2 = stickerPackdBStickerPack.getName();

            }
            // The result is autoboxed to Boolean so that obj2 can hold either the answer or a
            // Result.Failure.
            obj2 = stickerPackdBStickerPack != null;
        } catch (Throwable th) {

            // Catching Throwable wraps errors as well as exceptions, so nothing thrown by the
            // lookup escapes this coroutine.
            obj2 = ResultKt.createFailure(th);
        }

        if (obj2 instanceof Result.Failure) {
            Throwable thExOrNull = ((Result.Failure) obj2).exception;
            if (thExOrNull != null) {

                thExOrNull.printStackTrace();
                String str3 = "isPackDownloaded onFailure " + thExOrNull.getMessage();

                // Each Crashlytics call has its own try, so a logging failure is only printed and
                // does not change the false result.
                try {
                    FirebaseCrashlytics.getInstance().log(str3);
                } catch (Exception th2) {
                    th2.printStackTrace();
                }

                try {
                    FirebaseCrashlytics.getInstance().log("isPackDownloaded");
                    FirebaseCrashlytics.getInstance().recordException(thExOrNull);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }


            // The answer is false on this path whether or not the failure carries an exception.
            return Boolean.FALSE;

        }

        boolean booleanValue = ((Boolean) obj2).booleanValue();

        {

            String str = "isPackDownloaded status is: " + booleanValue;

            // Logging problems are printed and ignored; the loader's answer is returned either
            // way.
            try {
                FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                Intrinsics.checkNotNull(str);
                instance.log(str);
            } catch (Exception ex) {

                ex.printStackTrace();
            }

        }

        return booleanValue;

    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        IsPackDownloadedLogCoroutine coroutine = new IsPackDownloadedLogCoroutine(context, (Continuation) continuation, pack);
        // The new instance keeps the scope it was created for; invoke relies on create for this.
        coroutine.scope = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

}
