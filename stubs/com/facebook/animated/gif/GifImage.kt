// Stand-in for Fresco's animated-gif GifImage/GifFrame, which decode in a native library that the JVM host can't
// load: the frames are decoded by Glide's Java GIF decoder (gifdecoder, in the build). Only the members the app calls.
package com.facebook.animated.gif

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.facebook.imagepipeline.common.ImageDecodeOptions
import java.nio.ByteBuffer

class GifImage private constructor(private val frames: List<Bitmap>) {
    val frameCount get() = frames.size
    val width get() = frames[0].width
    val height get() = frames[0].height

    fun getFrame(index: Int) = GifFrame(frames[index])

    companion object {
        @JvmStatic
        fun createFromByteBuffer(buffer: ByteBuffer, options: ImageDecodeOptions): GifImage {
            val decoder = StandardGifDecoder(Bitmaps)
            // options is never read here, while Fresco's GifImage passes it to its native decoder.
            check(decoder.read(ByteArray(buffer.remaining()).also { buffer.duplicate().get(it) }) == GifDecoder.STATUS_OK) { "not a GIF" }
            // each frame is drawn over the ones before it: keep a copy of every full picture
            return GifImage(List(decoder.frameCount) { decoder.advance(); decoder.nextFrame!!.copy(Bitmap.Config.ARGB_8888, false) })
        }
    }

    private object Bitmaps : GifDecoder.BitmapProvider {
        override fun obtain(width: Int, height: Int, config: Bitmap.Config) = Bitmap.createBitmap(width, height, config)
        override fun release(bitmap: Bitmap) {}
        override fun obtainByteArray(size: Int) = ByteArray(size)
        override fun release(bytes: ByteArray) {}
        override fun obtainIntArray(size: Int) = IntArray(size)
        override fun release(array: IntArray) {}
    }
}

/**
 * A frame here is the whole composed picture, where Fresco's GifFrame renders only that frame's
 * own pixels.
 */
class GifFrame internal constructor(private val picture: Bitmap) {
    /** Draws the frame into bitmap, scaled to width x height. */
    fun renderFrame(width: Int, height: Int, bitmap: Bitmap) =
        Canvas(bitmap).drawBitmap(picture, null, Rect(0, 0, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
}
