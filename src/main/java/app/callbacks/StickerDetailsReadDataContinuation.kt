package app.callbacks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.data.StickerPack
import sticker.ly.frg.StickerDetailsFragment

/**
 * Throws NullPointerException if the sticker or the DAO is null.
 */
suspend fun StickerDetailsReadDataContinuation(fragment: StickerDetailsFragment) {
  val packs: List<StickerPack>
  // Only packs of the same kind (animated or static) as the sticker are offered
  if (fragment.sticker.sticker!!.animated) {
    // At most 30 packs are read.
    packs = fragment.database.getDao()!!.getAnimatedPacksBelowCount(fragment.sticker.sticker.packId, 30)
  } else {
    packs = fragment.database.getDao()!!.getStaticPacksBelowCount(fragment.sticker.sticker.packId, 30)
  }
  // The list step navigates, so it is switched to Main.
  withContext(Dispatchers.Main) {
    StickerPackListContinuation(packs, fragment)
  }
}
