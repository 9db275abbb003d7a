/*
 * Opens the uri through the content resolver and decodes it whole, with no subsampling, turning a
 * null decode into an IOException that names the uri.
 */
package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.IOException

object BitmapLoader {
    /** Decodes the image behind a content, file or resource uri; throws if it can't be read. */
    @JvmStatic
    fun load(context: Context, uri: Uri): Bitmap =
        context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("cannot decode $uri")
}
