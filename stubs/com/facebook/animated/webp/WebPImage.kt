// Stand-in for Fresco's animated-webp WebPImage/WebPFrame, which decode in a native library that the JVM host can't
// load: the platform's BitmapFactory decodes the WebP (its first frame). Only the members the app calls.
package com.facebook.animated.webp

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import com.facebook.imagepipeline.common.ImageDecodeOptions

class WebPImage private constructor(private val first: Bitmap) {
    /**
     * index is ignored, every index giving the first frame, where Fresco's WebPImage returns the
     * frame at that index.
     */
    fun getFrame(index: Int) = WebPFrame(first)

    companion object {
        @JvmStatic
        fun createFromByteArray(bytes: ByteArray, options: ImageDecodeOptions) =
            WebPImage(checkNotNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.size)) { "not an image" })
    }
}

class WebPFrame internal constructor(private val picture: Bitmap) {
    /**
     * Draws the frame into bitmap, scaled to width x height. Scaled first, then drawn at a point:
     * Robolectric's default (legacy) graphics draw a bitmap at a point but not into a rectangle.
     */
    fun renderFrame(width: Int, height: Int, bitmap: Bitmap) =
        Canvas(bitmap).drawBitmap(Bitmap.createScaledBitmap(picture, width, height, true), 0f, 0f, null)
}
