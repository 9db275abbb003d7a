package app.editor

import android.graphics.Bitmap
import android.net.Uri
import androidx.navigation.fragment.findNavController
import app.callbacks.AddStickerToPackFragmentArgs
import app.util2.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.maker.frg.EditorFragment

/**
 * Exports the edited bitmap to a file, then opens AddStickerToPackFragment with the exported
 * sticker and the current pack/sticker arguments.
 */
internal suspend fun EditorFragment.editFromMyPack(bitmap: Bitmap) {
    try {
        // Any failure while tinting or writing the file yields a null uri, which shows the failure
        // toast instead of navigating.
        val uri = withContext(Dispatchers.IO) {
            runCatching {
                // Tinting applies only when the editor has a color set; otherwise the bitmap is
                // exported unchanged.
                val exportBmp = if (stickerEditor?.color != null)
                    EditorFragment.createTintedBitmap(this@editFromMyPack, bitmap)
                else
                    bitmap
                Uri.fromFile(EditorFragment.compressStickerToFile(this@editFromMyPack, exportBmp))
            }.getOrNull()
        }

        // The dialog may already be gone together with the view; failures here are ignored.
        try {
            if (binding != null) progressDialog?.dismiss()
        } catch (e: Exception) {
        }

        if (uri != null) {
            val directions = AddStickerToPackFragmentArgs(
                args.action,
                args.pack,
                args.sticker,
                uri
            )
            // Navigation has to run on the main thread.
            withContext(Dispatchers.Main) {
                findNavController().navigate(
                    R.id.action_global_addStickerToPackFragment,
                    directions.toBundle(),
                    null
                )
            }
        } else {
            // With no attached context, no toast is shown.
            context?.let { AppHelper.showShortToast(it, R.string.toast_failed) }
        }
    } catch (e: Exception) {
    }
}
