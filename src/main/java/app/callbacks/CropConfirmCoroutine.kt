/*
 * Trims the crop view's original bitmap, saves the result to a cache file on the IO dispatcher,
 * and on success closes the dialog and navigates to the crop result with that file. On any failure
 * it stays on the screen.
 */
package app.callbacks

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.frg.CropAdjustFragment

suspend fun confirmCropClick(fragment: CropAdjustFragment) {
    val trimmedBitmap = withContext(Dispatchers.IO) {
        // runCatching also turns throwables outside the inner try, such as a null binding, into
        // null.
        runCatching {
            val cropView = fragment.binding!!.adjustBrush2
            val bitmap = cropView.orgBitmap
            try {
                // Trim the bitmap using the crop view
                val croppedBitmap = fragment.binding!!.adjustBrush2.trimBitmap(bitmap)
                // Save the cropped bitmap and get its uri
                val file = fragment.saveBitmapToCache(croppedBitmap)
                // The original is recycled only after a successful save.
                bitmap.recycle()
                file
            } catch (e: Exception) {
                null
            } catch (e: OutOfMemoryError) {
                null
            }
        }.getOrNull()
    }

    if (trimmedBitmap != null) {
        val action = fragment.args.action
        val stickerPack = fragment.args.stickerPack

        // Dismissal and navigation run on the caller's dispatcher.
        fragment.dialog?.dismiss()

        val directions = CropResultDirections(action, trimmedBitmap, stickerPack, null, null)
        fragment.findNavController().navigate(directions)
    }
}
