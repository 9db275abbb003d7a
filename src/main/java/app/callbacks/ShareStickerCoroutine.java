/*
 * Coroutine body that shares the fragment's current sticker: it downloads the file through Glide,
 * copies it into a temp file under the cache's images folder, gets a FileProvider URI for it and
 * starts a chooser with a SEND intent. It returns true once the chooser is started, and false when
 * no URI can be made or when any step throws, since each Throwable becomes a failure value. invoke
 * runs a fresh copy made by create.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import sticker.ly.R;
import sticker.ly.data.GlideApp;
import sticker.ly.frg.StickerDetailsFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
        c = "sticker.ly.frg.StickerDetailsFragment$shareSticker$2",
        f = "StickerDetailsFragment.kt",
        l = {},
        m = "invokeSuspend"
)
@SuppressWarnings("unchecked")
public final class ShareStickerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final StickerDetailsFragment fragment;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShareStickerCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        CoroutineScope scope = (CoroutineScope) this.scope;
        Object outcome;
        StickerDetailsFragment fragment = this.fragment;
        // The images folder is created on demand; if it still does not exist, createTempFile
        // throws and the share ends as false.
        File cacheDir = new File(fragment.requireContext().getCacheDir().getAbsolutePath(), "images");

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        try {
            // The pack id is the prefix and the file name the suffix; Java requires a prefix of at
            // least three characters, so a shorter id throws IllegalArgumentException and the
            // result is false.
            File file = File.createTempFile(fragment.getSticker().sticker.getPackId(), String.valueOf(fragment.getSticker().sticker.getFileName()), cacheDir);
            File f = null;

            // On a failed download, retry with the alternate CDN address
            try {
                // get() blocks the running thread until Glide finishes; a second failure in the
                // retry escapes to the outer catch and gives false.
                f = (File) GlideApp.with(fragment).downloadOnly().load(fragment.getSticker().sticker.getFileUri()).placeholder(android.R.drawable.progress_indeterminate_horizontal).error(android.R.drawable.stat_notify_error).submit().get();
            } catch (Exception downloadError) {
                f = (File) GlideApp.with(fragment).downloadOnly().load(fragment.swapCdnHost(fragment.getSticker().sticker.getFileUri())).placeholder(android.R.drawable.progress_indeterminate_horizontal).error(android.R.drawable.stat_notify_error).submit().get();
            }

            Intrinsics.checkNotNullExpressionValue(f, "f");
            Intrinsics.checkNotNullExpressionValue(file, "file");
            StickerDetailsFragment.copyFile(fragment, f, file);
            Uri uri = null;

            try {
                // getUriForFile throws IllegalArgumentException for a file outside the provider's
                // configured paths; the error is printed, uri stays null and the method returns
                // false.
                uri = FileProvider.getUriForFile(fragment.requireContext(), "sticker.ly.provider", file);
            } catch (IllegalArgumentException uriError) {
                file.toString();
                uriError.printStackTrace();
            }

            if (uri == null) {
                return Boolean.FALSE;
            }

            Intent share = new Intent("android.intent.action.SEND");
            // setFlags replaces every flag, so it must come before addFlags; reversing the two
            // would drop the value 1 added on the next line.
            share.setFlags(268435456 | 67108864);
            share.addFlags(1);
            share.setDataAndType(uri, fragment.requireActivity().getContentResolver().getType(uri));
            share.putExtra("android.intent.extra.STREAM", uri);

            fragment.startActivity(Intent.createChooser(share, fragment.getString(R.string.btn_share)));
            boolean shared = true;
            Boolean sharedValue = shared;
            outcome = sharedValue;
        } catch (Throwable error) {
            outcome = kotlin.ResultKt.createFailure(error);
        }

        // outcome is either Boolean.TRUE or a Result.Failure; in the failure branch the message is
        // read but unused and the returned expression is always false.
        boolean isSuccess = !(outcome instanceof Result.Failure);
        Throwable failure;
        if (isSuccess) {
            return (boolean) outcome;
        } else {
            failure = ((Result.Failure) outcome).exception;
            if (failure != null) {
                failure.getMessage();
            }

            return !(outcome instanceof Result.Failure);
        }
    }

    public ShareStickerCoroutine(StickerDetailsFragment fragment, Continuation<? super ShareStickerCoroutine> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ShareStickerCoroutine coroutine = new ShareStickerCoroutine(this.fragment, (Continuation) completion);
        // The scope argument is kept in the new instance's field and read at the start of
        // invokeSuspend.
        coroutine.scope = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }
}
