/*
 * Saves the edited bitmap as a sticker file off the main thread, then dismisses the editor's
 * progress dialog and either opens the add-to-pack screen with the file's Uri or shows a failure
 * toast. run switches to Dispatchers.IO only for SaveBitmapCoroutine and does the UI steps back in
 * the caller's context.
 */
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

class EditorExportCoroutine (private val fragment: EditorFragment, private val bitmap: Bitmap){
    suspend fun run() {
        // If the save throws, run returns here, before any of the UI steps below.
        val sticker = try {
            withContext(Dispatchers.IO) {
                SaveBitmapCoroutine(fragment,bitmap).run()
            }
        }catch (_:Exception){
            return
        }
        try {
            // Close the dialog left open by the editor
            try {
                if (fragment.binding!=null){
                    fragment.progressDialog?.dismiss()
                }
            }catch (_:Exception){

            }
            if (sticker != null) {
                val packName = fragment.args.pack
                val action = fragment.args.action
                // Forwards the editor's own pack and action arguments together with the saved
                // file's Uri, with null as the third argument.
                val directions = AddStickerToPackFragmentArgs(action, packName, null, sticker)
                fragment.findNavController().navigate(
                    R.id.action_global_addStickerToPackFragment, directions.toBundle())
            } else {
                fragment.context?.let {
                    AppHelper.showShortToast(
                        it, R.string.toast_failed)
                }
            }
        }catch (_:Exception){

        }

    }
    class SaveBitmapCoroutine(val fragment: EditorFragment, val bitmap: Bitmap){
        fun run(): Uri? {
            return kotlin.runCatching {
                // Apply the selected color before saving, if there is one
                fragment.stickerEditor!!.color?.let {
                    val tinedBitmap = EditorFragment.createTintedBitmap(fragment, bitmap)
                    Uri.fromFile(EditorFragment.compressStickerToFile(fragment, tinedBitmap))
                } ?: Uri.fromFile(EditorFragment.compressStickerToFile(fragment, bitmap))
            }.onFailure {
                it.message
            }.onSuccess {
                it.toString()
            }.getOrNull()
        }
    }
}
