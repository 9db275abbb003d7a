/*
 * Prepares a camera capture for PickerActionFragment. The body creates an image file through the
 * fragment, wraps it in a content Uri from FileProvider under the authority of the package name
 * plus ".provider", and launches the fragment's take-picture launcher with that Uri. If creating
 * the file throws IOException, it ends without launching anything. invoke runs a fresh copy made
 * by create with Unit.
 */
package app.callbacks;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import sticker.ly.frg.PickerActionFragment;

@DebugMetadata(c = "sticker.ly.frg.PickerActionFragment$onViewCreated$1", f = "PickerActionFragment.kt", l = {}, m = "invokeSuspend")
public final class PhotoUriCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PickerActionFragment fragment;

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PhotoUriCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final PickerActionFragment pf = fragment;
        ResultKt.throwOnFailure(result);
        File imagePhotoFile;
        // Starting at null means the non-null check below fails if createImageFile returns null.
        imagePhotoFile = null;
        try {
            imagePhotoFile = pf.createImageFile();
        }
        catch (IOException e) {
            // IOException ends the body quietly; any other exception from createImageFile
            // propagates.
            return Unit.INSTANCE;
        }
        Context context = pf.requireContext();
        Intrinsics.checkNotNull(imagePhotoFile);
        // For a package named a.b the authority is a.b.provider; getUriForFile throws if no
        // FileProvider is declared with that authority or if the file lies outside its configured
        // paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imagePhotoFile);
        Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(\n         \u2026photoFile!!\n            )");
        // The launcher runs only after both the file and its Uri exist.
        pf.getTakePictureLauncher().launch(uri);
        return Unit.INSTANCE;
    }

    public PhotoUriCoroutine(PickerActionFragment fragment, Continuation<? super PhotoUriCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PhotoUriCoroutine(fragment, (Continuation) continuation);
    }
}
