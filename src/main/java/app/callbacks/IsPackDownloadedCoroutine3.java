/*
 * A suspend block that reports, as a boxed Boolean, whether a sticker pack can be loaded. It asks
 * StickerPackLoader.Companion.load for the pack with the captured pack's identifier and keeps the
 * outcome as either a Boolean or a Result failure, then passes a status or failure message to
 * xb.f_2.a().b before returning. A null load result and a thrown error both give false; only a
 * non-null pack gives true. create copies the captured Context and StickerPack and stores its
 * first argument in L$0.
 */
package app.callbacks;

import android.content.Context;

import app.loader.StickerPackLoader;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.data.StickerPack;

@DebugMetadata(c = "sticker.ly.frg.FavPacksFragment$isPackDownloaded$2$r$1", f = "FavPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class IsPackDownloadedCoroutine3 extends SuspendLambda implements Function2 {
    public Object L$0;
    public final Context $this_run;
    public final StickerPack $useStickerPackage;

    public IsPackDownloadedCoroutine3(Context context, Continuation continuation, StickerPack stickerPack) {
        super(2, continuation);
        this.$this_run = context;
        this.$useStickerPackage = stickerPack;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        IsPackDownloadedCoroutine3 isPackDownloadedCoroutine3 = new IsPackDownloadedCoroutine3(this.$this_run, continuation, this.$useStickerPackage);
        isPackDownloadedCoroutine3.L$0 = obj;
        return (Continuation<Unit>) (Continuation) isPackDownloadedCoroutine3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((IsPackDownloadedCoroutine3) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object objCreateFailure;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            String tag = StickerPackLoader.tag;
            Context context = this.$this_run;
            // checkNotNullExpressionValue throws if the captured Context is null; that throw is
            // caught below and takes the failure path.
            Intrinsics.checkNotNullExpressionValue(context, "it");
            StickerPack stickerPack = StickerPackLoader.Companion.load(context, this.$useStickerPackage.getIdentifier());
            if (stickerPack != null) {
                stickerPack.getName();
            }
            // A missing pack is not an error: load returning null gives false on the success path,
            // while any Throwable is stored as a Result failure through createFailure.
            objCreateFailure = Boolean.valueOf(stickerPack != null);
        } catch (Throwable th) {
            objCreateFailure = ResultKt.createFailure(th);
        }
        // z is true whenever loading did not throw, whatever the Boolean found; the Boolean inside
        // then decides the return value.
        boolean z = !(objCreateFailure instanceof Result.Failure);
        if (z) {
            boolean zBooleanValue = ((Boolean) objCreateFailure).booleanValue();
            // For example, a found pack sends "isPackDownloaded status is: true"; an exception
            // from that call is printed and does not change the result.
            String str = "isPackDownloaded status is: " + zBooleanValue;
            try {
                xb.f_2 analyticsInstance = xb.f_2.a();
                Intrinsics.checkNotNull(str);
                analyticsInstance.b(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Boxing.boxBoolean(zBooleanValue);
        }
        // On the failure path the stored exception is taken out, its stack trace printed, and its
        // message, the fixed label and the exception itself are each passed through xb.f_2.a(),
        // with every call wrapped so an exception there cannot escape.
        Throwable thExceptionOf = objCreateFailure instanceof Result.Failure ? ((Result.Failure) objCreateFailure).exception : null;
        if (thExceptionOf != null) {
            thExceptionOf.printStackTrace();
            String strConcat = "isPackDownloaded onFailure " + thExceptionOf.getMessage();
            try {
                xb.f_2 analyticsInstance2 = xb.f_2.a();
                Intrinsics.checkNotNull(strConcat);
                analyticsInstance2.b(strConcat);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                xb.f_2.a().b("isPackDownloaded");
                xb.f_2.a().c(thExceptionOf);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            // A failure always yields false.
            return Boxing.boxBoolean(false);
        }
        return Boxing.boxBoolean(z);
    }
}
