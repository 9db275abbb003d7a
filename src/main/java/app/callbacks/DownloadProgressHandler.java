package app.callbacks;

import android.content.Context;

import bundles.BundleFactory;
import core.Pair;
import core.Unit;
import databinding.DownloadDialogBinding;
import download.PackDownloadHolder;
import download.PackDownloader;
import functions.Function1;
import runtime.Intrinsics;
import runtime.LambdaBase;
import sticker.ly.R;
import sticker.ly.data.StickerPack;

/**
 * Download progress callback. While the loader runs it updates the percentage text. Once the
 * loader is missing or canceled, it posts a result and calls k0(false, false).
 */
public final class DownloadProgressHandler extends LambdaBase implements Function1 {
    public final DownloadPackFragment fragment;

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        PackDownloadHolder.Snapshot taskSnapshot = (PackDownloadHolder.Snapshot) obj;
        Intrinsics.checkNotNullParameter(taskSnapshot, "taskSnapshot");
        DownloadPackFragment downloadPackFragment = this.fragment;
        try {
            if (downloadPackFragment.binding != null) {
                // Multiplying before dividing keeps integer precision: 512000 of 2048000 bytes
                // gives 25. A totalBytes of 0 throws ArithmeticException, which is caught below.
                long percent = (taskSnapshot.bytesTransferred * 100) / taskSnapshot.holder.totalBytes;
                PackDownloader packDownloader = downloadPackFragment.loader;
                boolean isRunning = false;
                if (packDownloader != null && !packDownloader.isCanceled()) {
                    isRunning = true;
                }
                if (isRunning) {
                    Context context = downloadPackFragment.m();
                    // Percent 0 leaves the text unchanged, so the first update appears at 1%.
                    if (context != null && percent > 0) {
                        DownloadDialogBinding dialogBinding = downloadPackFragment.binding;
                        Intrinsics.checkNotNull(dialogBinding);
                        dialogBinding.progressText.setText(context.getString(R.string.downloading_pack, "... " + percent + "\u066a"));
                    }
                } else if (downloadPackFragment.binding != null) {
                    // The result carries camera_result_key = false and the pack under request key
                    // "download_tag".
                    Pair[] pairs = new Pair[2];
                    pairs[0] = new Pair("camera_result_key", Boolean.FALSE);
                    StickerPack stickerPack = downloadPackFragment.pack;
                    pairs[1] = new Pair("PACK", stickerPack);
                    androidx.activity.p.u(BundleFactory.bundleOf(pairs), downloadPackFragment, "download_tag");
                    downloadPackFragment.k0(false, false);
                }
            }
        } catch (Exception e) {
            // Exceptions, including division by zero, are printed and swallowed.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    public DownloadProgressHandler(DownloadPackFragment downloadPackFragment) {
        super(1);
        this.fragment = downloadPackFragment;
    }
}
