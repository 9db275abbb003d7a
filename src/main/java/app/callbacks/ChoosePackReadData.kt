/*
 * Looks up the packs a sticker can be placed in and passes them to ChoosePackUpdate on the main
 * dispatcher. Animated packs are queried only for ADD_TO or COPY of an animated sticker; every
 * other case queries static packs.
 */
package app.callbacks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.frg.ChoosePackFragment
import sticker.ly.util.Actions

suspend fun ChoosePackFragment.ChoosePackReadData() {
    // Limit of 30, lowered by one for every uri beyond the first
    val packs = viewModel.stickersUris?.let { uris ->
        30 - (uris.size - 1)
    } ?: 30
    val stickerDao = database.getDao()!!
    // With three uris the limit becomes 28; null uris keep it at 30.
    val list2 = when (viewModel.action) {
        Actions.ADD_TO, Actions.COPY -> {
            val sticker = viewModel.st!!
            if (sticker.animated) {
                stickerDao.getAnimatedPacksBelowCount(
                    "0", packs
                )
            } else {
                stickerDao.getStaticPacksBelowCount(
                    "0", packs
                )
            }
        }
        else -> stickerDao.getStaticPacksBelowCount(
            "0", packs
        )
    }
    withContext(
        Dispatchers.Main
    ) { ChoosePackUpdate(list2) }
}
