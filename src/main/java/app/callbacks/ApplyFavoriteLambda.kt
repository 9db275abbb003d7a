/*
 * Redraws the detail fragment's like button from the sticker's current isFavorite flag, read on
 * each call.
 */
package app.callbacks

import sticker.ly.frg.StickerDetailsFragment

class ApplyFavoriteLambda(
    private val fragment: StickerDetailsFragment
) {
    operator fun invoke() {
        StickerDetailsFragment.updateLikeButton(fragment, fragment.sticker.sticker.isFavorite)
    }
}
