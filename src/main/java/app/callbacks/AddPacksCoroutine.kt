/*
 * Creates a pack named by the shared reference, then on the main thread either navigates to adding
 * the given uris to it or shows a failure dialog when creation returned null.
 */
package app.callbacks

import android.net.Uri
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import sticker.ly.R
import sticker.ly.frg.FilesFragment

class AddPacksCoroutine(private val fragment: FilesFragment, private val name: Ref.ObjectRef<String>, private val uris: List<Uri>) {
    suspend fun add() {
        try {
            val pack = fragment.createNewPack(name.element)
            // Navigation and dialogs touch views, so they must run on the main dispatcher.
            withContext(Dispatchers.Main) {
                if (pack != null) fragment.findNavController().navigate(AddStickerToPackArgs(fragment.viewModel.action, pack, null, null, uris.toTypedArray()))
                else fragment.showFailedDialog(R.string.toast_failed, 3500L)
            }
        } catch (e: Exception) { }
    }
}
