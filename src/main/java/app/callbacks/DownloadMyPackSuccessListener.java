/*
 * Success callback for a pack download task that moves on to installing the downloaded file, but
 * only while the download is still wanted. It first checks the fragment's PackDownloader; a
 * missing or canceled downloader just clears the fragment's loading state. Otherwise, for a task
 * that is both successful and complete, it builds a DownloadPackJob. The job gets the downloaded
 * file and a target named after the view model's sticker identifier, and is passed to a_2.A with
 * the fragment's scope and the IO dispatcher.
 */
package app.callbacks;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;

import app.download.PackDownloadHolder;
import app.download.PackDownloader;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import sticker.ly.frg.DownloadMyPackFragment;

public final class DownloadMyPackSuccessListener implements OnSuccessListener {

    public final DownloadMyPackFragment fragment;
    public final File outputFile;

    public DownloadMyPackSuccessListener(DownloadMyPackFragment downloadMyPackFragment, File file) {
        this.fragment = downloadMyPackFragment;
        this.outputFile = file;
    }

    public final void onSuccess(Object obj) {
        PackDownloadHolder.TaskResult result = (PackDownloadHolder.TaskResult) obj;
        int flags = DownloadMyPackFragment.initialFlags;
        DownloadMyPackFragment downloadMyPackFragment = this.fragment;
        Intrinsics.checkNotNullParameter(downloadMyPackFragment, "this$0");
        PackDownloader downloader = downloadMyPackFragment.packDownloadHolder;
        // A null downloader is treated the same as a canceled one.
        boolean b = downloader != null && !downloader.isCanceled();
        if (b) {
            // With a live downloader but an unsuccessful or incomplete task, nothing happens, not
            // even a change to the loading state.
            if (result.this$0.isSuccessful() && result.this$0.isComplete()) {
                Context requireContext = downloadMyPackFragment.getContext();
                // absolutePath stays null when the fragment has no context, and that null is
                // passed on to j1_2.d together with the subdirectory string.
                String absolutePath = null;
                File filesDir = requireContext != null ? requireContext.getFilesDir() : null;
                if (filesDir != null) {
                    absolutePath = filesDir.getAbsolutePath();
                }
                String packsDir = androidx.lifecycle.j1_2.d(absolutePath, "/stickerpacks");
                File file = new File(packsDir, downloadMyPackFragment.getViewModel().sticker.getIdentifier());
                CoroutineDispatcher coroutineDispatcher = Dispatchers.getIO();
                DownloadPackJob job = new DownloadPackJob(this.outputFile, file, downloadMyPackFragment, null);
                com.facebook.drawee.a_2.A(downloadMyPackFragment.scope, coroutineDispatcher, 0, job, 2);
            }
        } else {
            // This branch clears the loading state with setLoading(false, false) and does nothing
            // else.
            downloadMyPackFragment.setLoading(false, false);
        }
    }
}
