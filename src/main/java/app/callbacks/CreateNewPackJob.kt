/*
 * Creates and saves a new sticker pack off the main thread, then opens the next screen for it. run
 * moves to the IO dispatcher, and CreateNewPackStep reads the current packs once and stores the
 * new one. Only after saving does it switch to the main dispatcher, so navigation happens on the
 * UI thread.
 */
package app.callbacks

import androidx.navigation.fragment.findNavController
import app.directions.StickerDetailsDirections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.frg.MyStickerDetailsFragment
import sticker.ly.util.Actions

class CreateNewPackJob(val fragment: MyStickerDetailsFragment, val pack: StickerPack, val actions: Actions) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            CreateNewPackStep(fragment, pack, actions).run()
        }
    }

    class CreateNewPackStep(val fragment: MyStickerDetailsFragment, val pack: StickerPack, val actions: Actions) {
        suspend fun run() {
            // first() takes one snapshot of the observed pack list instead of collecting later
            // updates.
            val packs = fragment.database.getDao()!!.observeAllPacks().first()

            // If packs already exist, the new one is named with the default name numbered one past
            // the count; for example, 3 saved packs give number 4. With no packs, the name is left
            // as is.
            packs.count().takeIf { it > 0 }?.let {
                pack.name = fragment.getString(R.string.default_pack_name, it + 1)
            }
            fragment.database.getDao()!!.savePack(pack)

            withContext(Dispatchers.Main) {
                NavigateToEditJob(fragment, pack, actions).run()
            }
        }

        class NavigateToEditJob(val fragment: MyStickerDetailsFragment, val pack: StickerPack, val actions: Actions) {
            fun run() {
                // Passes the fragment's current sticker value, with both Uri arguments null.
                fragment.findNavController()
                    .navigate(
                        StickerDetailsDirections(
                            actions,
                            pack,
                            fragment.sticker.value,
                            null,
                            null
                        )
                    )
            }
        }
    }
}
