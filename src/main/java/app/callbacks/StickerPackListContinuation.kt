/*
 * With no candidate packs, it creates and saves a new pack. Otherwise it opens the pack chooser
 * for the sticker with ADD_TO, and any exception is only printed.
 */
package app.callbacks

import androidx.navigation.fragment.findNavController
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.frg.StickerDetailsFragment
import sticker.ly.util.Actions

suspend fun StickerPackListContinuation(packs: List<StickerPack>, fragment: StickerDetailsFragment) {
  if (packs.isEmpty()) {
    StickerDetailsFragment.createNewPackAndSave(fragment)
  } else {
    try {
      // getBackStackEntry throws if stickerDetailsFragment is not on the back stack, and the catch
      // turns that into a printed trace.
      fragment.findNavController().getBackStackEntry(R.id.stickerDetailsFragment).lifecycle.addObserver(fragment.backStackListener!!)
      val directions = ActionStickerDetailsFragmentToChooseBottomPackFragment(null, fragment.sticker.sticker, Actions.ADD_TO, null)
      fragment.findNavController().navigate(directions)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
