/*
 * Saves a new sticker pack and then opens the add-sticker screen for it, passing along the action,
 * sticker and URIs held by the fragment's view model.
 */
package app.callbacks

import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.frg.ChoosePackFragment

suspend fun createNewPackCoroutine2(frg:ChoosePackFragment,pack: StickerPack) {
    // first() takes one snapshot of the pack list instead of keeping the flow open.
    val packs=frg.database.getDao()!!.observeAllPacksPublisher().first()
    if (packs.isNotEmpty()) {
        // With two saved packs, the default name is formatted with 3; with none, the name passed
        // in is kept.
        pack.name = frg.getString(R.string.default_pack_name, packs.size + 1)
    }

    frg.database.getDao()!!.savePack(pack)
    withContext(Dispatchers.Main) {
        val action = AddStickerToPackFragmentArgs(
            frg.viewModel.action,
            pack,
            frg.viewModel.st,
            frg.viewModel.stickerUri,
            frg.viewModel.stickersUris
        )

        // Navigation runs on the main thread, after the save has finished.
        NavHostFragment.findNavController(frg).navigate(R.id.action_global_addStickerToPackFragment, action.toBundle())
    }
}
