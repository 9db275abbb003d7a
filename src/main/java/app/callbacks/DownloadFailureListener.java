/*
 * OnFailureListener that ignores the exception; onFailure only reads a DownloadMyPackFragment
 * static field.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import sticker.ly.frg.DownloadMyPackFragment;

public final class DownloadFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(Exception it) {
        int unused = DownloadMyPackFragment.initialFlags;
    }
}
