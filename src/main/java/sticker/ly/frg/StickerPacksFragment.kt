/*
 * Bare state for other screens to reach by tag: an empty mutable pack list and a callback that
 * does nothing until it is replaced.
 */
package sticker.ly.frg

import androidx.fragment.app.Fragment
import sticker.ly.data.StickerPack

/**
 * The packs list that a finished restore tells of its pack (DownloadMyPackFragment finds it by
 * the tag "sticker_Packs"): the packs it holds, and what it does with a newly downloaded one.
 */
class StickerPacksFragment : Fragment() {
    val list = mutableListOf<StickerPack>()
    var onNewPackDownload: (StickerPack) -> Unit = {}
}
