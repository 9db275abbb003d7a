/*
 * Suspends until the pack table's flow emits once, then renames the given pack in memory only;
 * nothing is written back here.
 */
package app.callbacks

import kotlinx.coroutines.flow.first
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.frg.FavStickersFragment

/**
 * Names the pack just made from the favourites as the other new packs are named: with three packs
 * of mine saved (itself left out, should it be saved first) it becomes "My pack 4"; with none it
 * keeps "My pack 1".
 */
suspend fun DefaultPackCreatedCoroutine(f: FavStickersFragment, pack: StickerPack) {
    // first() takes the current list once and then stops collecting.
    val packs = f.database.getDao().observeAllPacksPublisher().first().filter { it.identifier != pack.identifier }
    if (packs.isNotEmpty()) {
        pack.name = f.getString(R.string.default_pack_name, packs.size + 1)
    }
}
