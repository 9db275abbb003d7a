/*
 * Handles a failed task on the download screen. It sets a fragment result under download_tag that
 * carries camera_result_key as false and the fragment's pack under PACK, then dismisses the
 * fragment. Last, it writes a breadcrumb and records the exception in Crashlytics.
 */
package app.callbacks;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.data.StickerPack;

public final class DownloadFailureListener2 implements OnFailureListener {
    public final DownloadPackFragment fragment;

    public DownloadFailureListener2(DownloadPackFragment downloadPackFragment) {
        this.fragment = downloadPackFragment;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        int i = DownloadPackFragment.DEFAULT_FLAG;
        DownloadPackFragment downloadPackFragment = this.fragment;
        Intrinsics.checkNotNullParameter(downloadPackFragment, "this$0");
        Intrinsics.checkNotNullParameter(exc, "exception");
        // Posting the result and dismissing sit in their own try block, so an exception there does
        // not stop the crash report below from running.
        try {
            Pair[] pairs = new Pair[2];
            pairs[0] = new Pair<>("camera_result_key", Boolean.FALSE);
            StickerPack stickerPack = downloadPackFragment.pack;
            pairs[1] = new Pair<>("PACK", stickerPack);
            FragmentKt.setFragmentResult(downloadPackFragment, "download_tag", BundleKt.bundleOf(pairs));
            downloadPackFragment.dismiss();
        } catch (Exception e) {
        }
        // The breadcrumb is logged before the exception is recorded, so the report shows the
        // download step next to it.
        try {
            FirebaseCrashlytics.getInstance().log("downloadPack");
            FirebaseCrashlytics.getInstance().recordException(exc);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
