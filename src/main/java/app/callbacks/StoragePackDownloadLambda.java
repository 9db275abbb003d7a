/*
 * Suspend-lambda body that downloads a pack backup for a DownloadMyPackFragment from storage into
 * a temporary file. It builds a storage handle from the app's bucket setting and builds the backup
 * path from the signed-in user id, the pack identifier and the image data version. It stores the
 * reference and the download task on the fragment and attaches success, progress and failure
 * listeners that report back to that fragment. Any throwable is rethrown unchanged.
 */
package app.callbacks;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.ThreadPoolExecutor;

import sticker.ly.frg.DownloadMyPackFragment;

@vf.e_2(c = "sticker.ly.frg.DownloadMyPackFragment$onViewCreated$1$1$1$1", f = "DownloadMyPackFragment.kt", l = {}, m = "invokeSuspend")
public final class StoragePackDownloadLambda extends vf.i_2 implements bg.p {
    public final DownloadMyPackFragment fragment;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StoragePackDownloadLambda) (Object) create((si.b0_2) scope, (tf.d_2) continuation)).invokeSuspend(pf.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ee.c_2 storage;
        uf.a_2 suspended = uf.a_2.COROUTINE_SUSPENDED;
        df.w_2.J(result);
        try {
            int initialFlags = DownloadMyPackFragment.initialFlags;
            DownloadMyPackFragment downloadMyPackFragment = this.fragment;
            downloadMyPackFragment.getClass();
            kb.f_2 firebaseApp = kb.f_2.d();
            firebaseApp.a();
            kb.i_2 options = firebaseApp.c;
            String bucket = options.f;
            if (bucket == null) {
                storage = ee.c_2.a(firebaseApp, null);
            } else {
                try {
                    firebaseApp.a();
                    storage = ee.c_2.a(firebaseApp, fe.e_2.c("gs://" + options.f));
                } catch (UnsupportedEncodingException e) {
                    Log.e("FirebaseStorage", "Unable to parse bucket:".concat(bucket), e);
                    throw new IllegalArgumentException("The storage Uri could not be parsed.");
                }
            }
            storage.e = 60000L;
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            cg.l_2.e(firebaseAuth, "getInstance()");
            tb.p user = firebaseAuth.f;
            ee.i_2 rootReference = storage.b();
            // With no signed-in user, the user id is null and still goes into the path.
            String userId = user != null ? user.V() : null;
            String identifier = downloadMyPackFragment.getViewModel().pack.getIdentifier();
            String imageDataVersion = downloadMyPackFragment.getViewModel().pack.getImageDataVersion();
            // The path parts come in this order: backups/sticker.ly/, the user id, /packs/, the
            // pack identifier and /, followed by the image data version and /pack.zip.
            StringBuilder pathBuilder = be.b_2.f("backups/sticker.ly/", userId, "/packs/", identifier, "/");
            pathBuilder.append(imageDataVersion);
            pathBuilder.append("/pack.zip");
            // The reference is stored on the fragment before use. The steps below read it back
            // from that field rather than from a local.
            downloadMyPackFragment.downloadListener = rootReference.a(pathBuilder.toString());
            if (user != null) {
                user.V();
            }
            downloadMyPackFragment.getViewModel().pack.getIdentifier();
            downloadMyPackFragment.getViewModel().pack.getImageDataVersion();
            // createTempFile with a null suffix and a null directory creates a pack*.tmp file in
            // the default temp directory. Its Uri is the download destination, and the success
            // listener receives the same File.
            File tempFile = File.createTempFile("pack", null, null);
            downloadMyPackFragment.getViewModel().pack.getIdentifier();
            ee.i_2 reference = this.fragment.downloadListener;
            cg.l_2.c(reference);
            // Resolve the download URL of the backup on the storage executor
            TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
            ThreadPoolExecutor executor = ee.s_2.a;
            ee.e_2 urlTask = new ee.e_2(reference, source);
            ee.s_2.a.execute(urlTask);
            // The resolved Uri only reaches UriToStringFunction and DownloadFailureListener; it
            // does not feed the file download that follows.
            source.getTask().addOnSuccessListener(new SuccessListenerAdapter(UriToStringFunction.instance)).addOnFailureListener(new DownloadFailureListener());
            ee.i_2 fileReference = this.fragment.downloadListener;
            cg.l_2.c(fileReference);
            ee.b_2 downloadTask = new ee.b_2(fileReference, Uri.fromFile(tempFile));
            // The task is handed to ee.s_2.b only when downloadTask.l(2) returns true.
            if (downloadTask.l(2)) {
                ee.s_2.b.execute(new androidx.activity.b_2(downloadTask, 3));
            }
            // packDownloadHolder keeps the task reachable from the fragment after this body
            // returns.
            this.fragment.packDownloadHolder = downloadTask;
            DownloadMyPackSuccessListener onSuccessListener = new DownloadMyPackSuccessListener(this.fragment, tempFile);
            // The listeners are attached after scheduling. The success listener gets the temp
            // file, progress is relayed through DownloadStateListener to UploadProgressListener,
            // and failures go to TaskFailureListener with 0.
            downloadTask.b.a(null, null, onSuccessListener);
            UploadProgressListener onProgressListener = new UploadProgressListener(this.fragment);
            downloadTask.f.a(null, null, new DownloadStateListener(onProgressListener));
            TaskFailureListener onFailureListener = new TaskFailureListener(this.fragment, 0);
            downloadTask.c.a(null, null, onFailureListener);
            return pf.o_2.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public StoragePackDownloadLambda(DownloadMyPackFragment downloadMyPackFragment, tf.d_2<? super StoragePackDownloadLambda> continuation) {
        super(2, (tf.d_2) continuation);
        this.fragment = downloadMyPackFragment;
    }

    @Override
    public final tf.d_2<pf.o_2> create(Object scope, tf.d_2<?> continuation) {
        // Unlike DownloadPackSuspendLambda, create keeps no scope here.
        return (tf.d_2<pf.o_2>) ((tf.d_2) new StoragePackDownloadLambda(this.fragment, (tf.d_2) continuation));
    }

    // Rethrows any throwable unchanged, including checked ones
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
