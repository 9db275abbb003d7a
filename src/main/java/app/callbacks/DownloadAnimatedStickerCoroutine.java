package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

import sticker.ly.data.GlideApp;
import sticker.ly.frg.MyStickerDetailsFragment;

@vf.e_2(c = "sticker.ly.frg.MyStickerDetailsFragment$downloadAnimatedSticker$2", f = "MyStickerDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadAnimatedStickerCoroutine extends vf.i_2 implements bg.p {

  public Object scope;
  public final MyStickerDetailsFragment fragment;

  public DownloadAnimatedStickerCoroutine(MyStickerDetailsFragment myStickerDetailsFragment, tf.d_2<? super DownloadAnimatedStickerCoroutine> continuation) {
    super(2, (tf.d_2) continuation);
    this.fragment = myStickerDetailsFragment;
  }

  @Override
  public final tf.d_2<pf.o_2> create(Object obj, tf.d_2<?> continuation) {
    DownloadAnimatedStickerCoroutine coroutine = new DownloadAnimatedStickerCoroutine(fragment, (tf.d_2) continuation);
    coroutine.scope = obj;
    return (tf.d_2<pf.o_2>) (tf.d_2) coroutine;
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    return ((DownloadAnimatedStickerCoroutine) create(obj, (tf.d_2) continuation)).invokeSuspend(pf.o_2.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    uf.a_2 coroutineSuspended = uf.a_2.COROUTINE_SUSPENDED;
    df.w_2.J(obj);
    si.b0_2 coroutineScope = (si.b0_2) this.scope;

    MyStickerDetailsFragment fragment = this.fragment;

    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + fragment.w(sticker.ly.R.string.app_name));
    if (!file.exists()) {
      file.mkdirs();
    }

    // Target is named packId_fileName; if it already exists, true is returned without downloading.
    File file4 = new File(file, "" + fragment.getSticker().sticker.getPackId() + "_" + fragment.getSticker().sticker.getFileName());
    if (file4.exists()) {
      return Boolean.TRUE;
    }

    Object result;
    try {
      // Blocks until the download finishes, so this must run off the main thread.
      File downloaded = (File) GlideApp.with(fragment).downloadOnly().load(fragment.getSticker().sticker.getFileUri()).submit().get();
      // If the view was torn down during the download, nothing is saved and false is returned.
      if (fragment.binding == null) {
        return Boolean.FALSE;
      }
      boolean saved;
      // From API 29 the copy goes through MediaStore under packId+fileName, with no underscore,
      // instead of writing to file4.
      if (Build.VERSION.SDK_INT >= 29) {
        Context context = fragment.c0();
        Uri uri = fragment.copyFileToMediaStore(context, downloaded, fragment.getSticker().sticker.getPackId() + fragment.getSticker().sticker.getFileName());

        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(uri);
        // The scan broadcast is skipped when fragment.C is set or no context is available.
        if (!fragment.C) {
          Context broadcastContext = fragment.m();
          if (broadcastContext != null) {
            broadcastContext.sendBroadcast(intent);
          }
        }
        saved = true;
      } else if (!fragment.hasStoragePermission()) {
        fragment.requestStoragePermission();
        saved = false;
      } else {
        MyStickerDetailsFragment.copyFile(fragment, downloaded, file4);

        String absolutePath = file4.getAbsolutePath();
        if (absolutePath != null) {
          Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
          Uri fromFile = Uri.fromFile(new File(absolutePath));
          intent2.setData(fromFile);
          if (!fragment.C) {
            Context broadcastContext = fragment.m();
            if (broadcastContext != null) {
              broadcastContext.sendBroadcast(intent2);
            }
          }
        }
        saved = true;
      }
      result = saved;
    } catch (Throwable th) {
      result = df.w_2.p(th);
    }

    // Any exception from download or copy is reported as false.
    boolean z2 = !(result instanceof pf.j_2.a_2);
    if (z2) {
      return ((Boolean) result).booleanValue();
    }
    Throwable error = pf.j_2.a(result);
    if (error != null) {
      error.getMessage();
      return Boolean.FALSE;
    }
    return z2;
  }
}
