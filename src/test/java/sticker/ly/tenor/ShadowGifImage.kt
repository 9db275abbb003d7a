package sticker.ly.tenor

import android.graphics.Bitmap
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.facebook.animated.gif.GifFrame
import com.facebook.animated.gif.GifImage
import com.facebook.imagepipeline.common.ImageDecodeOptions
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Fresco's GifImage decodes in a native library built for Android only; under Robolectric its
 * frames are decoded with Glide's pure-Java GIF decoder instead.
 */
@Implements(GifImage::class)
class ShadowGifImage {
    private var frames: List<Bitmap> = emptyList()

    @Implementation fun getFrameCount() = frames.size
    @Implementation fun getWidth() = frames[0].width
    @Implementation fun getHeight() = frames[0].height

    @Implementation
    fun getFrame(index: Int): GifFrame {
        val frame = ReflectionHelpers.callConstructor(GifFrame::class.java, ClassParameter.from(Long::class.javaPrimitiveType, 0L))
        Shadow.extract<ShadowGifFrame>(frame).bitmap = frames[index]
        return frame
    }

    @Implementation protected fun finalize() {}

    companion object {
        @JvmStatic
        @Implementation
        fun createFromByteBuffer(buffer: ByteBuffer, options: ImageDecodeOptions): GifImage {
            val bytes = ByteArray(buffer.remaining()).also { buffer.duplicate().get(it) }
            val decoder = StandardGifDecoder(Bitmaps)
            check(decoder.read(bytes) == GifDecoder.STATUS_OK) { "not a GIF" }
            val image = GifImage()
            Shadow.extract<ShadowGifImage>(image).frames = List(decoder.frameCount) {
                decoder.advance()
                decoder.nextFrame!!.copy(Bitmap.Config.ARGB_8888, false)
            }
            return image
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

@Implements(GifFrame::class)
class ShadowGifFrame {
    lateinit var bitmap: Bitmap

    @Implementation
    fun renderFrame(width: Int, height: Int, target: Bitmap) {
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        target.setPixels(pixels, 0, width, 0, 0, width, height)
    }

    @Implementation protected fun finalize() {}
}
