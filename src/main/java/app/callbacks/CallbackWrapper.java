/*
 * Bridges the downloader's listener interface to a stored handler: each download event is passed
 * unchanged to that handler's invoke.
 */
package app.callbacks;

import downloader.DownloadListener;
import downloader.PackDownloader;

public final class CallbackWrapper implements DownloadListener {
    public final bg.l_2 function;

    public CallbackWrapper(DownloadEventHandler t) {
        this.function = t;
    }

    @Override
    public final void onEvent(PackDownloader.Event event) {
        int DEFAULT_FLAG = DownloadPackFragment.DEFAULT_FLAG;
        bg.l_2 function1 = this.function;
        // Runs on whatever thread the downloader reports events from.
        function1.invoke(event);
    }
}
