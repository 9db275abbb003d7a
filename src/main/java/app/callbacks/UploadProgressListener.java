/*
 * A one-argument callback for DownloadMyPackFragment that turns a progress snapshot into a
 * percentage shown in the binding's progressText. It updates the text only while
 * packDownloadHolder exists and isCanceled() is false; otherwise it calls k0(false, false) on the
 * fragment. Any exception inside the try is printed and swallowed, and the callback returns Unit.
 */
package app.callbacks;

import android.content.Context;

import app.databinding.DownloadMyPackBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sticker.ly.R;
import sticker.ly.frg.DownloadMyPackFragment;

public final class UploadProgressListener extends Lambda implements Function1 {
    public final DownloadMyPackFragment this$0;

    public UploadProgressListener(DownloadMyPackFragment downloadMyPackFragment) {
        super(1);
        this.this$0 = downloadMyPackFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        ee.b_2.a_2 taskSnapshot = (ee.b_2.a_2) obj;
        Intrinsics.checkNotNullParameter(taskSnapshot, "taskSnapshot");
        try {
            // The percentage is c × 100 integer-divided by p, so it truncates; for example c = 512
            // and p = 2048 give 25. A p of zero throws ArithmeticException, which the catch below
            // handles.
            long percent = (taskSnapshot.c * 100) / taskSnapshot.this$0$.p;
            ee.q_2 packDownloader = this.this$0.packDownloadHolder;
            if ((packDownloader == null || packDownloader.isCanceled()) ? false : true) {
                Context context = this.this$0.m();
                // Nothing is shown while m() returns null or the percentage is 0; for example c =
                // 10 and p = 2048 give 0.
                if (context != null && percent > 0) {
                    DownloadMyPackBinding binding = this.this$0.binding;
                    Intrinsics.checkNotNull(binding);
                    // The format argument is "... " followed by the number and a percent sign, for
                    // example "... 25٪".
                    binding.progressText.setText(context.getString(R.string.downloading_pack, "... " + percent + "٪"));
                }
            } else {
                this.this$0.k0(false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
