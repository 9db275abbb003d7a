package app.callbacks

import sticker.ly.data.Sticker
import sticker.ly.frg.FavStickersFragment
import java.util.Date

suspend fun FavStickersFragment.removeFavorite(position: Int){
    // Find the actual RecyclerItem instance from the adapter
    val item = adapter.getItem(position) as Sticker


    // Update in database

        val isFav = item.isFavorite
        // This stores the negated flag and the current time, matched by pack id and file name.
        database.getDao()!!.updateStickerDetails(!isFav,item.packId,item.fileName, Date())


    // This reloads the list so it reflects the changed flag.
    viewModel.refresh()


}
