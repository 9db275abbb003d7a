/*
 * Success handler for a Firebase Storage file download inside a DownloadPackFragment. When the
 * fragment's loader is present and not cancelled, and the snapshot's task is both successful and
 * complete, it launches a coroutine in the fragment's scope with the downloaded file and leaves
 * the dialog open. Otherwise, provided the fragment's binding is still set, it posts a
 * download_tag result carrying camera_result_key false and the pack under PACK, then dismisses the
 * dialog.
 */
package app.callbacks;

import android.os.Bundle;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.StorageTask;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import sticker.ly.data.StickerPack;

public final class DownloadSuccessListener implements OnSuccessListener {
    public final DownloadPackFragment fragment;
    public final File file;

    @Override
    public final void onSuccess(Object result) {
        FileDownloadTask.TaskSnapshot snapshot = (FileDownloadTask.TaskSnapshot) result;
        int defaultFlag = DownloadPackFragment.DEFAULT_FLAG;
        DownloadPackFragment downloadPacksFragment = this.fragment;

        String fileKey = "PACK";
        String resultKey = "camera_result_key";
        String tagKey = "download_tag";
        Intrinsics.checkNotNullParameter(downloadPacksFragment, "this$0");
        StorageTask loader = downloadPacksFragment.loader;
        // A null loader is treated the same as a cancelled one.
        boolean isRunning = loader != null && !loader.isCanceled();
        StickerPack pack = downloadPacksFragment.pack;
        Bundle bundle;
        if (isRunning) {
            StorageTask task = snapshot.getTask();
            if (task.isSuccessful() && task.isComplete()) {
                BuildersKt.launch(downloadPacksFragment.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DownloadPackCoroutineKt.downloadPackCoroutine(downloadPacksFragment, this.file, continuation));
                // Returns without posting a result or dismissing; nothing further happens in this
                // handler.
                return;
            }

            // With a null binding the handler returns without posting a result or dismissing.
            if (downloadPacksFragment.binding == null) {
                return;
            }

            Pair resultPair = new Pair(resultKey, false);
            Pair packPair = new Pair(fileKey, pack);
            bundle = BundleKt.bundleOf(new Pair[]{resultPair, packPair});
        } else {
            if (downloadPacksFragment.binding == null) {
                return;
            }

            Pair resultPair = new Pair(resultKey, false);
            Pair packPair = new Pair(fileKey, pack);
            bundle = BundleKt.bundleOf(new Pair[]{resultPair, packPair});
        }
        // The result is set before dismiss, while the fragment is still attached.
        FragmentKt.setFragmentResult(downloadPacksFragment, tagKey, bundle);
        downloadPacksFragment.dismiss();
    }

    public DownloadSuccessListener(DownloadPackFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }
}
