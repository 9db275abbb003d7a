/*
 * Loads a sticker pack for the pack details screen and fills its list. The outer block runs
 * LoadStickerPackCoroutine on the IO dispatcher; a null result shows a failure toast. Otherwise
 * LoadStickerInfoCoroutine turns each sticker into a StickerInfo on IO and hands the list to
 * SubmitStickerListCoroutine on the main dispatcher, which updates the adapter and views.
 */
package app.callbacks

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loader.StickerPackLoader
import sticker.ly.R
import sticker.ly.data.BlankModel
import sticker.ly.data.RecyclerItem
import sticker.ly.data.StickerPack
import sticker.ly.frg.PackDetailsFragment
import sticker.ly.net.StickerInfo

class ReadLocalPackDataCoroutine(
  private val fragment: PackDetailsFragment
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val b = withContext(Dispatchers.IO, LoadStickerPackCoroutine(fragment))
    if (b == null) {
      try {
        if (fragment.isAdded && fragment.binding != null) {
          // The toast is shown only while the fragment is attached and has a binding, and any
          // exception from showing it is dropped.
          fragment.showToast(R.string.toast_failed, 2500L)
        }
      } catch (e1: Exception) {
      }
    } else {
      withContext(Dispatchers.IO, LoadStickerInfoCoroutine(b, fragment))
    }
  }

  class LoadStickerInfoCoroutine(
    val pack: StickerPack,
    val fragment: PackDetailsFragment
  ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
      try {
        val stickerInfos = pack.stickers.map {
          // The id joins pack identifier and file name with no separator, so pack "p1" with file
          // "a.webp" gives "p1a.webp"; the Uri uses the identifier from the fragment arguments,
          // not from the loaded pack.
          StickerInfo(
              "${pack.identifier}${it.fileName}",
              it.fileName,
              StickerPackLoader.getStickerUri(
                  fragment.args.value.pack.identifier,
                  it.fileName
              ).toString(),
              0,
              it.animated
          )
        }
        // The list is handed to the adapter on the main thread
        withContext(Dispatchers.Main, SubmitStickerListCoroutine(stickerInfos, fragment))
      } catch (e: Exception) {
      }
    }

    class SubmitStickerListCoroutine(
      val stickerInfos: List<StickerInfo>,
      val fragment: PackDetailsFragment
    ) : suspend (CoroutineScope) -> Unit {

      override suspend fun invoke(scope: CoroutineScope) {
        val items = mutableListOf<RecyclerItem>()
        items += stickerInfos
        // A BlankModel always follows the stickers, so three stickers give a four-item list and an
        // empty pack still gives one item.
        items += BlankModel()
        fragment.stickersAdapter.submitList(items)
        fragment.binding?.apply {
          addToWhatsappButton2.setEnabled(true)
          packsDetailsToolbar.setEnabled(true)
          packsDetailsProgressBar.setVisibility(View.INVISIBLE)
          packDetailsRecyclerview.setVisibility(View.VISIBLE)
        }
      }
    }
  }

  class LoadStickerPackCoroutine(
    val fragment: PackDetailsFragment
  ) : suspend (CoroutineScope) -> StickerPack? {

    override suspend fun invoke(scope: CoroutineScope): StickerPack? {
      val result = runCatching {
        StickerPackLoader.loadStickerPack(
          fragment.requireContext(),
          fragment.args.value.pack.identifier
        )
      }
      // Any throwable from loading, including requireContext on a detached fragment, turns into
      // null, which the caller treats as failure.
      if (result.exceptionOrNull() != null) {
        return null
      }
      return result.getOrNull()
    }
  }
}
