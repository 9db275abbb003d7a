/*
 * Saves a bitmap coming from home as a sticker file and moves on to choosing a pack. On the IO
 * dispatcher, it tints the bitmap if the editor has a color, then writes it to a file. It
 * dismisses the progress dialog, then navigates with the file Uri, or shows a failure toast when
 * writing failed.
 */
package app.editor

import android.graphics.Bitmap
import android.net.Uri
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.maker.frg.EditorFragment
import app.util2.AppHelper

/**
 * Handles new sticker creation from home.
 */
internal suspend fun EditorFragment.newFromHome(bitmap: Bitmap) {
    try {
        val uri = withContext(Dispatchers.IO) {
            // Any Throwable here, including a null stickerEditor, becomes a null Uri, which leads
            // to the failure toast.
            try {
                val color = stickerEditor!!.color
                val bmp = if (color != null) {
                    EditorFragment.compressStickerToFile(this@newFromHome, EditorFragment.createTintedBitmap(this@newFromHome, bitmap))
                } else {
                    EditorFragment.compressStickerToFile(this@newFromHome, bitmap)
                }
                Uri.fromFile(bmp)
            } catch (e: Throwable) {
                null
            }
        }

        try {
            // The dialog is dismissed only while the view binding exists; errors from dismissing
            // are swallowed.
            if (binding != null) {
                progressDialog?.dismiss()
            }
        } catch (e: Exception) {}

        if (uri != null) {
            // args.action on the right is the fragment's own navigation argument, because the new
            // local is not in scope inside its own initializer.
            val args = EditorToChoosePackDirections(uri, null, args.action, null)
            findNavController().navigate(args)
        } else {
            context?.let { AppHelper.showShortToast(it, R.string.toast_failed) }
        }
    } catch (e: Exception) {
        // Errors are ignored
    }
}
