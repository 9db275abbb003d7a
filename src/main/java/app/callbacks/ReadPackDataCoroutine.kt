/*
 * Loads the packs a user may pick for the selected stickers and shows them in the bottom sheet, or
 * goes straight to creating a new pack when the query returns none. Animated packs are queried
 * only for add-to or copy actions on an animated sticker; every other case gets static packs.
 */
package app.callbacks

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.frg.ChooseBottomPackFragment
import sticker.ly.util.Actions

class ReadPackDataCoroutine(private val fragment: ChooseBottomPackFragment) {
    suspend fun read() {
        val dao = fragment.database.getDao()!!
        // A pack holds at most 30 stickers; leave room for the selected uris.
        val packs = when (fragment.viewModel.action == Actions.ADD_TO || fragment.viewModel.action == Actions.COPY) {
            // The limit is 30 minus one less than the uri count, e.g. 3 uris pass 28; with no uri
            // list it stays 30.
            true -> if(fragment.viewModel.sticker!!.animated) dao.getAnimatedPacksBelowCount("0", fragment.viewModel.stickersUris?.let { 30 - (it.size - 1) } ?: 30)
            else dao.getStaticPacksBelowCount("0", fragment.viewModel.stickersUris?.let { 30 - (it.size - 1) } ?: 30)
            else -> dao.getStaticPacksBelowCount("0", fragment.viewModel.stickersUris?.let { 30 - (it.size - 1) } ?: 30)
        }
        withContext(Dispatchers.Main) {
            if (packs.isEmpty()) ChooseBottomPackFragment.createNewPack(fragment)
            else fragment.binding!!.apply {
                itemsList.adapter = fragment.packsAdapter
                fragment.packsAdapter.submitList(packs.toList())
                newPackButton.visibility = View.VISIBLE
                titleText.visibility = View.VISIBLE
                subtitleText.visibility = View.VISIBLE
                itemsList.visibility = View.VISIBLE
            }
        }
    }
}
