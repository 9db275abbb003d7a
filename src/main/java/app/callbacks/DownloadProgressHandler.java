/*
 * Progress callback for a pack download shown in DownloadPackFragment. While the fragment's
 * download task exists and is not cancelled, it writes the percentage into the progress text.
 * Otherwise it posts a result bundle under download_tag, with camera_result_key set to false and
 * the fragment's pack, and then dismisses the dialog. Nothing runs once the binding is null, and
 * exceptions are printed.
 */
package app.callbacks;

import android.content.Context;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import com.google.firebase.storage.FileDownloadTask;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sticker.ly.databinding.FragmentDownloadPackBinding;
import sticker.ly.R;
import sticker.ly.data.StickerPack;

public final class DownloadProgressHandler extends Lambda implements Function1 {
    public final DownloadPackFragment fragment;

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        FileDownloadTask.TaskSnapshot taskSnapshot = (FileDownloadTask.TaskSnapshot) obj;
        Intrinsics.checkNotNullParameter(taskSnapshot, "taskSnapshot");
        DownloadPackFragment downloadPackFragment = this.fragment;
        try {
            if (downloadPackFragment.binding != null) {
                // Integer percent: 512 of 2048 bytes gives 51200 / 2048 = 25. A total byte count
                // of 0 throws ArithmeticException, which the catch absorbs.
                long percent = (taskSnapshot.getBytesTransferred() * 100) / taskSnapshot.getTotalByteCount();
                FileDownloadTask packDownloader = downloadPackFragment.loader;
                boolean isRunning = false;
                if (packDownloader != null && !packDownloader.isCanceled()) {
                    isRunning = true;
                }
                if (isRunning) {
                    Context context = downloadPackFragment.getContext();
                    // A 0 percent value is not shown, so the text keeps its earlier value until
                    // some bytes have arrived.
                    if (context != null && percent > 0) {
                        FragmentDownloadPackBinding dialogBinding = downloadPackFragment.binding;
                        Intrinsics.checkNotNull(dialogBinding);
                        dialogBinding.progressText.setText(context.getString(R.string.downloading_pack, "... " + percent + "\u066a"));
                    }
                } else if (downloadPackFragment.binding != null) {
                    Pair[] pairs = new Pair[2];
                    pairs[0] = new Pair("camera_result_key", Boolean.FALSE);
                    StickerPack stickerPack = downloadPackFragment.pack;
                    pairs[1] = new Pair("PACK", stickerPack);
                    // The listener for download_tag receives the pack and a false camera flag
                    // before the dialog goes away.
                    FragmentKt.setFragmentResult(downloadPackFragment, "download_tag", BundleKt.bundleOf(pairs));
                    downloadPackFragment.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    public DownloadProgressHandler(DownloadPackFragment downloadPackFragment) {
        super(1);
        this.fragment = downloadPackFragment;
    }
}
