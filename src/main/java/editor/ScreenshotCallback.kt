/*
 * PixelCopyListener calls exactly one of these for each finished copy.
 */
package editor

import android.graphics.Bitmap

/** Result of copying a view's pixels into a bitmap. */
interface ScreenshotCallback {
    fun onCopyError()
    fun onCopySuccess(bitmap: Bitmap)
}
