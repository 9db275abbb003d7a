/*
 * Every result other than SUCCESS goes to onCopyError. The thread is quit only after the callback
 * returns, and quitSafely still runs messages that are already due.
 */
package editor

import android.graphics.Bitmap
import android.os.HandlerThread
import android.view.PixelCopy

/** Hands a finished PixelCopy to [callback] and then stops the thread that received it. */
class PixelCopyListener(
    private val callback: ScreenshotCallback,
    private val bitmap: Bitmap,
    private val handlerThread: HandlerThread
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult == PixelCopy.SUCCESS) callback.onCopySuccess(bitmap) else callback.onCopyError()
        handlerThread.quitSafely()
    }
}
