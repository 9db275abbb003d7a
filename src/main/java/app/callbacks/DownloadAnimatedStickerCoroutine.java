/*
 * Saves the sticker shown in MyStickerDetailsFragment to the shared Pictures folder, without ever
 * suspending. create builds a fresh instance with the same fragment and stores the scope, and
 * invoke runs it at once with Unit. invokeSuspend returns true if the target file already exists.
 * Otherwise it downloads the sticker through Glide and writes it either to MediaStore (API 29 and
 * up) or, once storage permission is granted, to the file. It then broadcasts a media-scan
 * request. Any throwable during download or save becomes false.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

import sticker.ly.data.GlideApp;
import sticker.ly.frg.MyStickerDetailsFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "sticker.ly.frg.MyStickerDetailsFragment$downloadAnimatedSticker$2", f = "MyStickerDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadAnimatedStickerCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public Object scope;
  public final MyStickerDetailsFragment fragment;

  public DownloadAnimatedStickerCoroutine(MyStickerDetailsFragment myStickerDetailsFragment, kotlin.coroutines.Continuation<? super DownloadAnimatedStickerCoroutine> continuation) {
    super(2, (kotlin.coroutines.Continuation) continuation);
    this.fragment = myStickerDetailsFragment;
  }

  @Override
  public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
    DownloadAnimatedStickerCoroutine coroutine = new DownloadAnimatedStickerCoroutine(fragment, (kotlin.coroutines.Continuation) continuation);
    coroutine.scope = obj;
    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) coroutine;
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    return ((DownloadAnimatedStickerCoroutine) (Object) create(obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(obj);
    kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;

    MyStickerDetailsFragment fragment = this.fragment;

    // The folder is Pictures/<app_name>; mkdirs also creates any missing parent folders.
    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + fragment.getString(sticker.ly.R.string.app_name));
    if (!file.exists()) {
      file.mkdirs();
    }

    // The name joins the pack id and file name with an underscore, so pack 12 and a.webp give
    // 12_a.webp. If that file exists, it counts as already saved and no download happens.
    File file4 = new File(file, "" + fragment.getSticker().sticker.getPackId() + "_" + fragment.getSticker().sticker.getFileName());
    if (file4.exists()) {
      return Boolean.TRUE;
    }

    Object result;
    try {
      // submit().get() blocks this thread until Glide has a local copy of the file; any exception
      // it throws is caught below.
      File downloaded = (File) GlideApp.with(fragment).downloadOnly().load(fragment.getSticker().sticker.getFileUri()).submit().get();
      // A null binding after the download means nothing is saved and false is returned.
      if (fragment.binding == null) {
        return Boolean.FALSE;
      }
      boolean saved;
      // On API 29 and up the copy goes through copyFileToMediaStore with no permission check. Its
      // name joins pack id and file name without an underscore, so the existence check above does
      // not match it.
      if (Build.VERSION.SDK_INT >= 29) {
        Context context = fragment.requireContext();
        Uri uri = fragment.copyFileToMediaStore(context, downloaded, fragment.getSticker().sticker.getPackId() + fragment.getSticker().sticker.getFileName());

        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(uri);
        // The scan broadcast is sent only while the fragment is not detached and still has an
        // activity.
        if (!fragment.isDetached()) {
          Context broadcastContext = fragment.getActivity();
          if (broadcastContext != null) {
            broadcastContext.sendBroadcast(intent);
          }
        }
        saved = true;
      } else if (!fragment.checkAndRequestPermission()) {
        fragment.requestPermission();
        saved = false;
      } else {
        // After the copy, the scanner is given a file URI for the saved path.
        MyStickerDetailsFragment.copyFile(fragment, downloaded, file4);

        String absolutePath = file4.getAbsolutePath();
        if (absolutePath != null) {
          Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
          Uri fromFile = Uri.fromFile(new File(absolutePath));
          intent2.setData(fromFile);
          if (!fragment.isDetached()) {
            Context broadcastContext = fragment.getActivity();
            if (broadcastContext != null) {
              broadcastContext.sendBroadcast(intent2);
            }
          }
        }
        saved = true;
      }
      result = saved;
    } catch (Throwable th) {
      result = kotlin.ResultKt.createFailure(th);
    }

    // result holds either a Boolean or a Result.Failure wrapping the caught throwable. A success
    // unwraps the Boolean, and a failure yields false.
    boolean z2 = !(result instanceof kotlin.Result.Failure);
    if (z2) {
      return ((Boolean) result).booleanValue();
    }
    Throwable error = ((kotlin.Result.Failure) result).exception;
    if (error != null) {
      error.getMessage();
      return Boolean.FALSE;
    }
    // Reached only for a failure whose exception is null; z2 is false here.
    return z2;
  }
}
