package app.callbacks

import android.view.View
import sticker.ly.frg.CopyMoveStickerFragment

class CopyMoveReadDataLambda(
    private val fragment: CopyMoveStickerFragment
) {
    suspend operator fun invoke() {
        // Other packs of mine with room (under 30 stickers) and of the sticker's kind: animated
        // stickers go to animated packs, others to static ones.
        fragment.stickerPacks = if (fragment.viewModel.st.animated) {
            fragment.database
                .getDao()
                .getAnimatedPacksBelowCount(fragment.viewModel.st.packId, 30)
        } else {
            fragment.database
                .getDao()
                .getStaticPacksBelowCount(fragment.viewModel.st.packId, 30)
        }
        fragment.adapter.submitList(fragment.stickerPacks)
        // Shown only after the list has been submitted to the adapter.
        fragment.binding!!.itemsList.visibility = View.VISIBLE
    }
}
