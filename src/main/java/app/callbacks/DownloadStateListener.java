/*
 * Lets a Kotlin one-argument function act as a DownloadCallback: each PackDownloader event is
 * forwarded unchanged to the handler given at construction, and the handler's return value is
 * discarded.
 */
package app.callbacks;

import app.download.DownloadCallback;
import app.download.PackDownloader;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.frg.DownloadMyPackFragment;

public final class DownloadStateListener implements DownloadCallback {

    public final Function1 function;

    public DownloadStateListener(DownloadEventHandler handler) {
        this.function = handler;
    }

    public final void onEvent(PackDownloader.Event event) {
        int flags = DownloadMyPackFragment.initialFlags;
        Function1 function1 = this.function;
        // Throws NullPointerException if no handler was supplied, before the event is delivered.
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(event);
    }
}
