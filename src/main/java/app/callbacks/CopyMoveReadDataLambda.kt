package app.callbacks

import android.view.View
import sticker.ly.frg.CopyMoveStickerFragment

class CopyMoveReadDataLambda(
    private val fragment: CopyMoveStickerFragment
) {
    suspend operator fun invoke() {
        // Animated packs load through searchPacks and others through loadFavorites, both keyed by
        // pack id.
        fragment.lists = if (fragment.viewModel.pack.animated) {
            fragment.database
                .value
                .dao!!
                .searchPacks(fragment.viewModel.pack.packId)
        } else {
            fragment.database
                .value
                .dao!!
                .loadFavorites(fragment.viewModel.pack.packId)
        }
        fragment.adapter.submitList(fragment.lists)
        // Shown only after the list has been submitted to the adapter.
        fragment.binding!!.c.visibility = View.VISIBLE
    }
}
