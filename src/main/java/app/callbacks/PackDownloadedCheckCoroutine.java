package app.callbacks;

import android.content.Context;

import loaders.StickerPackLoader;
import sticker.ly.data.StickerPack;

@vf.e_2(c = "sticker.ly.frg.PacksFragment$isPackDownloaded$2$r$1", f = "PacksFragment.kt", l = {}, m = "invokeSuspend")
public final class PackDownloadedCheckCoroutine extends vf.i_2 implements bg.p {

  public Object scope;
  public final Context context;
  public final StickerPack pack;

  public PackDownloadedCheckCoroutine(Context context, tf.d_2 continuation, StickerPack stickerPack) {
    super(2, continuation);
    this.context = context;
    this.pack = stickerPack;
  }

  // Each run gets a fresh instance carrying the scope it was started with.
  @Override
  public final tf.d_2<pf.o_2> create(Object obj, tf.d_2<?> continuation) {
    PackDownloadedCheckCoroutine coroutine = new PackDownloadedCheckCoroutine(context, continuation, pack);
    coroutine.scope = obj;
    return (tf.d_2<pf.o_2>) (tf.d_2) coroutine;
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    return ((PackDownloadedCheckCoroutine) create(obj, (tf.d_2) continuation)).invokeSuspend(pf.o_2.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    uf.a_2 coroutineSuspended = uf.a_2.COROUTINE_SUSPENDED;
    df.w_2.J(obj);
    si.b0_2 coroutineScope = (si.b0_2) this.scope;
    Context context = this.context;
    StickerPack stickerPack = this.pack;
    Object result;
    try {
      String loaderTag = StickerPackLoader.loaderTag;
      // The pack counts as downloaded only if the loader finds it by identifier; a throw becomes a
      // captured failure result.
      StickerPack loadedPack = StickerPackLoader.Companion.getStickerPack(context, stickerPack.getIdentifier());
      if (loadedPack != null) {
        loadedPack.getName();
      }
      result = loadedPack != null;
    } catch (Throwable th) {
      result = df.w_2.p(th);
    }
    // z is true when result holds a plain Boolean rather than a captured failure.
    boolean z = !(result instanceof pf.j_2.a_2);
    if (z) {
      boolean booleanValue = (Boolean) result;
      String message = "isPackDownloaded status is: " + booleanValue;
      // Logging errors are printed and ignored, so they never change the returned status.
      try {
        xb.f_2 crashlytics = xb.f_2.a();
        crashlytics.b(message);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return booleanValue;
    }
    // A failed lookup is logged and recorded, then reported as not downloaded.
    Throwable error = pf.j_2.a(result);
    if (error != null) {
      error.printStackTrace();
      String message = androidx.activity.o_2.b("isPackDownloaded onFailure ", error.getMessage());
      try {
        xb.f_2 crashlytics = xb.f_2.a();
        crashlytics.b(message);
      } catch (Exception e2) {
        e2.printStackTrace();
      }
      try {
        xb.f_2.a().b("isPackDownloaded");
        xb.f_2.a().c(error);
      } catch (Exception e3) {
        e3.printStackTrace();
      }
      return Boolean.FALSE;
    }
    return z;
  }
}
