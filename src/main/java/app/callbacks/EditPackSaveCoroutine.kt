/*
 * Saves an edited pack and resyncs it on the IO dispatcher, then switches to the main thread. On
 * success it pops the back stack; on failure it shows a short failure toast.
 */
package app.callbacks

import androidx.navigation.fragment.findNavController
import app.util2.AppHelper
import app.util2.PacksManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.frg.EditPackFragment

suspend fun EditPackFragment.saveEditPack(pack: StickerPack){
    val success = withContext(Dispatchers.IO) {
        try {
            database.value.getDao()!!.savePack(pack)
            // The sync uses the view model's pack identifier, not the identifier of the pack
            // argument that was just saved.
            PacksManager.syncPack(viewModel.pack.identifier, requireContext())
            true
        }catch (e:Throwable){false}
    }

    withContext(Dispatchers.Main) {
        if (success) {

            findNavController().popBackStack()
        } else {

            try {
                // Showing the toast is wrapped in its own try, so a failure there does not
                // propagate from the coroutine.
                context?.let { AppHelper.showShortToast(it, R.string.toast_failed) }
            } catch (e: Exception) { /* Ignore */ }
        }
    }

}
