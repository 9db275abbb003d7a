/*
 * Reports whether StickerPackLoader can load a given pack for a context, without suspending.
 * create builds a fresh instance with the same context and pack plus the scope, and invoke runs it
 * at once with Unit. A loaded pack gives true, and a null result gives false. A throwable also
 * gives false and is recorded to Firebase Crashlytics as a non-fatal exception. Each outcome is
 * logged there as well.
 */
package app.callbacks;

import android.content.Context;

import loader.StickerPackLoader;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import sticker.ly.data.StickerPack;

@DebugMetadata(c = "sticker.ly.frg.PacksFragment$isPackDownloaded$2$r$1", f = "PacksFragment.kt", l = {}, m = "invokeSuspend")
public final class PackDownloadedCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public Object scope;
  public final Context context;
  public final StickerPack pack;

  public PackDownloadedCheckCoroutine(Context context, Continuation continuation, StickerPack stickerPack) {
    super(2, continuation);
    this.context = context;
    this.pack = stickerPack;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    PackDownloadedCheckCoroutine coroutine = new PackDownloadedCheckCoroutine(context, continuation, pack);
    coroutine.scope = obj;
    return (Continuation<Unit>) (Continuation) coroutine;
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    return ((PackDownloadedCheckCoroutine) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // If the resumed value is a failure, its exception is rethrown here before any loading.
    ResultKt.throwOnFailure(obj);
    CoroutineScope coroutineScope = (CoroutineScope) this.scope;
    Context context = this.context;
    StickerPack stickerPack = this.pack;
    Object result;
    try {
      String loaderTag = StickerPackLoader.AUTHORITY;
      // The pack is looked up again by identifier, so the passed pack serves only as the key.
      StickerPack loadedPack = StickerPackLoader.Companion.loadStickerPack(context, stickerPack.getIdentifier());
      if (loadedPack != null) {
        loadedPack.getName();
      }
      result = loadedPack != null;
    } catch (Throwable th) {
      result = ResultKt.createFailure(th);
    }
    // result holds either a Boolean or a Result.Failure wrapping the caught throwable.
    boolean z = !(result instanceof Result.Failure);
    if (z) {
      boolean booleanValue = (Boolean) result;
      String message = "isPackDownloaded status is: " + booleanValue;
      try {
        // Each Crashlytics call is wrapped so that an error there, such as Firebase not being
        // initialised, cannot change the returned value.
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(message);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return booleanValue;
    }
    Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    if (error != null) {
      error.printStackTrace();
      String message = "isPackDownloaded onFailure " + error.getMessage();
      try {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(message);
      } catch (Exception e2) {
        e2.printStackTrace();
      }
      try {
        FirebaseCrashlytics.getInstance().log("isPackDownloaded");
        // The message is logged first so it appears alongside the recorded exception.
        FirebaseCrashlytics.getInstance().recordException(error);
      } catch (Exception e3) {
        e3.printStackTrace();
      }
      return Boolean.FALSE;
    }
    // Reached only for a failure whose exception is null; z is false here.
    return z;
  }
}
