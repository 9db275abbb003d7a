/*
 * Shows the fetched packs, or starts creating a new pack when the list is empty.
 */
package app.callbacks

import android.view.View
import sticker.ly.data.StickerPack
import sticker.ly.frg.ChoosePackFragment

suspend fun ChoosePackFragment.ChoosePackUpdate(list: List<StickerPack>) {
    if (list.isEmpty()) {
        ChoosePackFragment.createNewPack(this)
    } else {
        // The adapter is attached before the list is submitted, and then every pack view is made
        // visible.
        binding.itemsList.adapter = packsAdapter
        packsAdapter.submitList(list)
        binding.header.visibility = View.VISIBLE
        binding.footer.visibility = View.VISIBLE
        binding.newPackButton.visibility = View.VISIBLE
        binding.itemsList.visibility = View.VISIBLE
        binding.noPacksView.visibility = View.VISIBLE
    }
}
