/*
 * Suspend lambda that shares the fragment's sticker image through a chooser. It copies the image
 * into a temporary file under the app cache's images directory and exposes that file through
 * FileProvider. It then starts an ACTION_SEND chooser with the resulting content URI. The answer
 * is Boolean true only when the chooser was started; a missing URI gives false, and any Throwable
 * along the way is caught and also gives false.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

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
import sticker.ly.R;
import sticker.ly.data.GlideApp;
import sticker.ly.frg.MyStickerDetailsFragment;

@DebugMetadata(c = "sticker.ly.frg.MyStickerDetailsFragment$shareSticker$2", f = "MyStickerDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class StickerShareCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final MyStickerDetailsFragment fragment;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StickerShareCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        MyStickerDetailsFragment myStickerDetailsFragment = fragment;

        File imagesDir = new File(myStickerDetailsFragment.requireContext().getCacheDir().getAbsolutePath(), "images");

        // The result of mkdirs is ignored; if the directory still cannot be made, createTempFile
        // throws and the share ends as false.
        if (!imagesDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            imagesDir.mkdirs();
        }
        try {
            // The pack id is the prefix and the file name the suffix, with generated characters
            // between them; for example, prefix "abc" and suffix "s.webp" give a name like
            // abc1234567s.webp. A prefix shorter than three characters throws
            // IllegalArgumentException, which also ends as false.
            File file = File.createTempFile(myStickerDetailsFragment.getSticker().sticker.getPackId(), myStickerDetailsFragment.getSticker().sticker.getFileName(), imagesDir);
            // submit().get() blocks the running thread until Glide has fetched the source file.
            File f = GlideApp.with(myStickerDetailsFragment).downloadOnly().load(myStickerDetailsFragment.getSticker().sticker.getFileUri()).submit().get();
            Intrinsics.checkNotNullExpressionValue(f, "f");
            Intrinsics.checkNotNullExpressionValue(file, "file");
            MyStickerDetailsFragment.copyFile(myStickerDetailsFragment, f, file);
            Uri uri;
            try {
                // The authority is the package name plus ".provider"; a file outside the
                // provider's configured paths makes getUriForFile throw IllegalArgumentException,
                // which is handled just below.
                uri = FileProvider.getUriForFile(myStickerDetailsFragment.requireContext(), myStickerDetailsFragment.requireContext().getPackageName() + ".provider", file);
            } catch (IllegalArgumentException e) {
                file.toString();
                e.printStackTrace();
                // A null URI means no intent is sent and the result is false.
                uri = null;
            }

            boolean shared = uri != null;
            if (shared) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // setFlags replaces any existing flags, so the read-permission grant has to be
                // added after it; without that grant the receiving app cannot open the content
                // URI.
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The MIME type is looked up from the content resolver for the provider URI.
                share.setDataAndType(uri, myStickerDetailsFragment.requireActivity().getContentResolver().getType(uri));
                share.putExtra(Intent.EXTRA_STREAM, uri);
                myStickerDetailsFragment.startActivity(Intent.createChooser(share, myStickerDetailsFragment.getString(R.string.btn_share)));
            }
            result = shared;
        } catch (Throwable th2) {

            result = ResultKt.createFailure(th2);
        }

        // Failures are reduced to false; the message is read but nothing is logged.
        if (result instanceof Result.Failure) {
            Throwable thExOrNull = ((Result.Failure) result).exception;
            if (thExOrNull != null) {
                thExOrNull.getMessage();
            }

            return Boolean.FALSE;

        }

        return result;
    }

    public StickerShareCoroutine(MyStickerDetailsFragment myStickerDetailsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = myStickerDetailsFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        StickerShareCoroutine coroutine = new StickerShareCoroutine(fragment, (Continuation) continuation);
        // The scope is kept on the new instance; invoke goes through create to get it.
        coroutine.scope = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

}
