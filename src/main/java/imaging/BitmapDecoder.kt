/*
 * Decodes in two passes over the uri: bounds only first, then pixels at the chosen inSampleSize.
 */
package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/** Decodes an image at the largest power-of-two subsampling that keeps both sides at least 512 px. */
object BitmapDecoder {
    fun decodeSampledBitmapFromUri(context: Context, uri: Uri): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
        var sample = 1
        // Halving stops once a side would fall under 512: 3000x2000 gives sample 2 (about
        // 1500x1000), because sample 4 would leave 500.
        while (options.outWidth / (sample * 2) >= 512 && options.outHeight / (sample * 2) >= 512) sample *= 2
        options.inJustDecodeBounds = false
        options.inSampleSize = sample
        // The stream is reopened because the first pass consumed it.
        return context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }!!
    }
}
