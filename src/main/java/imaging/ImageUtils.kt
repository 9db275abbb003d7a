/*
 * Reads an image's dimensions cheaply through the content resolver and supplies the fixed sticker
 * side.
 */
package imaging

import android.content.ContentResolver
import android.graphics.BitmapFactory
import android.net.Uri

object ImageUtils {
    /** The image's bounds (outWidth, outHeight), read without decoding its pixels. */
    @JvmStatic
    fun decodeImageForOption(resolver: ContentResolver, uri: Uri): BitmapFactory.Options {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Only options are filled here; when the decode fails, outWidth and outHeight are -1.
        resolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
        return options
    }

    /** Side of a sticker in pixels. */
    @JvmStatic
    fun stickerSize(): Int = 512
}
