/*
 * Creates and saves a new sticker pack, then hands it to the previous screen and closes this
 * bottom sheet. The pack list is read once from the DAO, the name may be replaced, the pack is
 * saved, and navigation runs on the main thread.
 */
package app.callbacks

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.frg.ChooseBottomPackFragment

suspend fun createNewPackCoroutine(
    fragment: ChooseBottomPackFragment,
    newPack: StickerPack
) {
    var packWithSameName = fragment.database.getDao()!!.observeAllPacksPublisher().first()

    if (packWithSameName.isNotEmpty()) {
        // With three packs already saved, the name becomes the default pack string formatted with
        // 4; with none, the incoming name is kept.
        newPack.name = fragment.getString(R.string.default_pack_name, packWithSameName.size + 1)
    }

    fragment.database.getDao()!!.savePack(newPack)

    withContext(Dispatchers.Main) {
        val navController = fragment.findNavController()
        val prevBackStackEntry = navController.previousBackStackEntry
        val savedStateHandle = prevBackStackEntry?.savedStateHandle

        // The previous screen reads the result under the key "pack".
        savedStateHandle?.set("pack", newPack)

        fragment.dismiss()
    }
}
