/*
 * Turns editor views into bitmaps and publishes most results through the screenshot LiveData.
 * createBitmapFromView instead returns its bitmap directly. copyViewScreenshotIntoBitmap copies
 * window pixels asynchronously with PixelCopy, and the takeScreenshot overloads draw a view
 * synchronously through ViewBitmapUtils.captureView. Results go out with postValue, so they can
 * come from any thread, and observers see only the latest of several posted before the main thread
 * dispatches. A failed capture posts nothing.
 */
package sticker.ly.maker.models

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.View
import android.view.Window

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.theartofdev.edmodo.cropper.CropImageView

import editor.PixelCopyListener
import editor.ScreenshotCallback
import editor.ViewBitmapUtils

import sticker.ly.maker.photoeditor.PhotoEditorView
import sticker.ly.maker.views.DrawImageDraweeView

import utils.SizeUtils

class ScreenViewModel : ViewModel() {
    private val _screenshot = MutableLiveData<Bitmap>()
    val screenshot: LiveData<Bitmap> = _screenshot

    /**
     * The view must already have a non-zero size, because Bitmap.createBitmap throws for zero
     * width or height.
     */
    fun copyViewScreenshotIntoBitmap(view: View, window: Window) {

        val copyCallback: ScreenshotCallback = object : ScreenshotCallback {
            // Errors are dropped here, so a failed copy leaves screenshot unchanged.
            override fun onCopyError() {
            }

            override fun onCopySuccess(bitmap: Bitmap) {
                _screenshot.postValue(bitmap)
            }
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

        val locationOfViewInWindow = IntArray(2)
        view.getLocationInWindow(locationOfViewInWindow)
        val x = locationOfViewInWindow[0]
        val y = locationOfViewInWindow[1]


        // Uses window coordinates: a 300x200 view at (40, 120) copies Rect(40, 120, 340, 320).
        val objectRect = Rect(x, y, x + view.width, y + view.height)


        // The copy result is delivered on a dedicated background thread
        val handlerThread = HandlerThread(PixelCopy::class.java.simpleName);
        handlerThread.start();

        // The Handler needs the looper, which exists only after start() above. The listener is
        // given the thread along with the bitmap and callback.
        PixelCopy.request(window, objectRect, bitmap, PixelCopyListener(copyCallback, bitmap, handlerThread), Handler(handlerThread.getLooper()));
    }

    fun createBitmapFromView(view: View, width: Int, height: Int, mContext: Context?): Bitmap {

        // With positive sizes the view is measured at exactly the scaled size. Otherwise its
        // previous measurement is used, which is zero for a view never measured and makes
        // createBitmap throw.
        if (width > 0 && height > 0) {
            val displayWidth = SizeUtils.scaleSize(width)
            val displayHeight = SizeUtils.scaleSize(height)


            val widthSpec = View.MeasureSpec.makeMeasureSpec(displayWidth, View.MeasureSpec.EXACTLY)
            val heightSpec =
                View.MeasureSpec.makeMeasureSpec(displayHeight, View.MeasureSpec.EXACTLY)


            view.measure(widthSpec, heightSpec)
        }
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        view.invalidate()
        val drawable = view.background

        // The background is painted first, and view.draw then paints the view onto the same
        // canvas.
        drawable?.draw(canvas)

        view.draw(canvas)
        return bitmap
    }

    /**
     * The overloads differ only in view type, and the argument's static type picks one. On
     * Exception or OutOfMemoryError each prints the trace, requests garbage collection and posts
     * nothing.
     */
    fun takeScreenshot(photoEditorView: CropImageView, context: Context?) {
        try {
            val bitmap: Bitmap = ViewBitmapUtils.captureView(photoEditorView)
            _screenshot.postValue(bitmap)
        } catch (e: Exception) {
            System.gc()
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            System.gc()
            e.printStackTrace()
        }
    }

    fun takeScreenshot(photoEditorView: PhotoEditorView, context: Context?) {
        try {
            val bitmap: Bitmap = ViewBitmapUtils.captureView(photoEditorView)
            _screenshot.postValue(bitmap)
        } catch (e: Exception) {
            System.gc()
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            System.gc()
            e.printStackTrace()
        }
    }

    fun takeScreenshot(
        photoEditorView: DrawImageDraweeView,
        context: Context?
    ) {
        try {
            val filePath: Bitmap = ViewBitmapUtils.captureView(photoEditorView)
            _screenshot.postValue(filePath)
        } catch (e: Exception) {
            System.gc()
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            System.gc()
            e.printStackTrace()
        }
    }

}
