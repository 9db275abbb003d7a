/*
 * Coroutine body that saves the current sticker's file to public Pictures storage. It returns true
 * on success or when a copy already exists, and false otherwise. The file is fetched through a
 * blocking Glide download-only request, retried once on the address returned by swapCdnHost. On
 * API 29 and above the file goes through the fragment's saveToMediaStore. Below that, storage
 * permission is required, and the file is copied into an app-named folder and announced to the
 * media scanner. Any throwable from downloading or saving ends as false.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import sticker.ly.R;
import com.bumptech.glide.Glide;
import sticker.ly.data.GlideApp;
import sticker.ly.frg.StickerDetailsFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "sticker.ly.frg.StickerDetailsFragment$downloadAnimatedSticker$2", f = "StickerDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadAnimatedStickerCoroutine2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final StickerDetailsFragment fragment;

    public DownloadAnimatedStickerCoroutine2(StickerDetailsFragment stickerDetailsFragment, kotlin.coroutines.Continuation<? super DownloadAnimatedStickerCoroutine2> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = stickerDetailsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        DownloadAnimatedStickerCoroutine2 downloadAnimatedStickerCoroutine2 = new DownloadAnimatedStickerCoroutine2(this.fragment, (kotlin.coroutines.Continuation) continuation);
        downloadAnimatedStickerCoroutine2.scope = obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) downloadAnimatedStickerCoroutine2;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DownloadAnimatedStickerCoroutine2) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        StickerDetailsFragment stickerDetailsFragment = this.fragment;
        // The target folder is Pictures/<app name>; it and any missing parents are created on
        // first use.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + stickerDetailsFragment.getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name is packId + "_" + fileName; for example pack 12 and a.webp give 12_a.webp. If
        // that file already exists, nothing is downloaded and true is returned.
        File file2 = new File(file, stickerDetailsFragment.getSticker().sticker.getPackId() + "_" + stickerDetailsFragment.getSticker().sticker.getFileName());
        if (file2.exists()) {
            return Boolean.TRUE;
        }
        try {
            File file3;
            // submit().get() blocks until Glide finishes, and Glide rejects that call on the main
            // thread, so this body must run on a background dispatcher. If the first download
            // throws, the second attempt is made.
            try {
                file3 = (File) GlideApp.with(stickerDetailsFragment).downloadOnly().load(stickerDetailsFragment.getSticker().sticker.getFileUri()).placeholder(android.R.drawable.progress_indeterminate_horizontal).error(android.R.drawable.stat_notify_error).submit().get();
            } catch (Exception e) {
                // retry the download with the alternative address
                file3 = (File) Glide.with(stickerDetailsFragment).downloadOnly().load(stickerDetailsFragment.swapCdnHost(stickerDetailsFragment.getSticker().sticker.getFileUri())).placeholder(android.R.drawable.progress_indeterminate_horizontal).error(android.R.drawable.stat_notify_error).submit().get();
            }
            // On API 29+ the MediaStore name is packId + fileName without the underscore. The scan
            // broadcast uses the returned Uri, and no permission check is made on this path.
            if (Build.VERSION.SDK_INT >= 29) {
                Context context = stickerDetailsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(file3, "f");
                Uri saveToMediaStore = stickerDetailsFragment.saveToMediaStore(context, file3, stickerDetailsFragment.getSticker().sticker.getPackId() + stickerDetailsFragment.getSticker().sticker.getFileName());
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(saveToMediaStore);
                // Broadcast only while the fragment is not detached and still has an activity.
                if (!stickerDetailsFragment.isDetached()) {
                    Context activityContext = stickerDetailsFragment.getActivity();
                    if (activityContext != null) {
                        activityContext.sendBroadcast(intent);
                    }
                }
            } else if (StickerDetailsFragment.hasStoragePermission(stickerDetailsFragment)) {
                Intrinsics.checkNotNullExpressionValue(file3, "f");
                StickerDetailsFragment.copyFile(stickerDetailsFragment, file3, file2);
                String absolutePath = file2.getAbsolutePath();
                if (absolutePath != null) {
                    Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    Uri fromFile = Uri.fromFile(new File(absolutePath));
                    Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(f)");
                    intent2.setData(fromFile);
                    // On this path the scan is sent only while the fragment's binding still
                    // exists.
                    if (stickerDetailsFragment.binding != null) {
                        Context activityContext = stickerDetailsFragment.getActivity();
                        if (activityContext != null) {
                            activityContext.sendBroadcast(intent2);
                        }
                    }
                }
            } else {
                StickerDetailsFragment.requestStoragePermission(stickerDetailsFragment);
                return Boolean.FALSE;
            }
            result = Boolean.TRUE;
        } catch (Throwable th) {
            // Any throwable, including one from the fallback download, becomes a failure Result
            // here.
            result = kotlin.ResultKt.createFailure(th);
        }
        // A success result is always Boolean.TRUE at this point, and every failure maps to
        // Boolean.FALSE.
        if (!(result instanceof kotlin.Result.Failure)) {
            return ((Boolean) result).booleanValue();
        }
        Throwable failure = ((kotlin.Result.Failure) result).exception;
        if (failure != null) {
            failure.getMessage();
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }
}
