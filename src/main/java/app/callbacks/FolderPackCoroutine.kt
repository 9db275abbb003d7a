/*
 * Creates the pack on the calling dispatcher, then switches to Main, where dialogs and navigation
 * must run.
 */
package app.callbacks

import android.net.Uri
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.frg.FilesFragment

/** A folder made into a pack: a new pack named after it, then its images go to adding stickers to that pack. */
suspend fun folderPack(fragment: FilesFragment, name: String, uris: ArrayList<Uri>) {
    val pack = fragment.createNewPack(name)
    withContext(Dispatchers.Main) {
        // A null pack ends in the failure dialog. Otherwise the uris go to the add screen along
        // with the view model's action.
        if (pack == null) fragment.showFailedDialog(R.string.toast_failed, 3500L)
        else fragment.findNavController().navigate(
            AddStickerToPackArgs(fragment.viewModel.action, pack, null, null, uris.toTypedArray<Uri?>())
        )
    }
}
