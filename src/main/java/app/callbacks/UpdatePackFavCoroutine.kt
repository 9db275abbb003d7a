/*
 * Toggles the shown pack's favourite flag, persists it on the IO dispatcher, then sets the menu
 * heart icon to match. Favouriting stamps the current date and saves the pack, while unfavouriting
 * only updates it. The view model is refreshed only after favouriting.
 */
package app.callbacks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.frg.PackDetailsFragment
import java.util.Date

suspend fun PackDetailsFragment.updatePackFav() {
    val pack = args.value.pack
    pack.isFavorite = !pack.isFavorite
    // Persist the new favourite state off the main thread
    withContext(Dispatchers.IO) {
        if (pack.isFavorite) {
            pack.lastUpdateDate = Date()
            val dao = database.getDao()!!
            dao.saveAllPacks(listOf(pack))
        } else {
            val dao = database.getDao()!!
            dao.updatePack(pack)
        }
    }

    if (pack.isFavorite) {
        favMenuItem.setIcon(R.drawable.heart)
        detailsViewModel.refresh()
    } else
        favMenuItem.setIcon(R.drawable.twotone_favorite)

}
