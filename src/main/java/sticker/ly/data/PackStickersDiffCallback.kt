/*
 * Tells ListAdapter how to diff a pack's contents. Only sticker items can match each other, by
 * file name. A matched sticker counts as changed when its sid differs, and then the new item
 * becomes the change payload.
 */
package sticker.ly.data

import androidx.recyclerview.widget.DiffUtil
import sticker.ly.net.StickerInfo

class PackStickersDiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {
    override fun areItemsTheSame(
        oldItem: RecyclerItem,
        newItem: RecyclerItem,
    ): Boolean {
        // Title and blank items never match, so every diff treats them as removed and reinserted.
        return if (oldItem is StickerInfo && newItem is StickerInfo) {
            oldItem.fileName == newItem.fileName
        } else {
            false
        }
    }

    override fun areContentsTheSame(
        oldItem: RecyclerItem,
        newItem: RecyclerItem,
    ): Boolean {
        return if (oldItem is StickerInfo && newItem is StickerInfo) {
            oldItem.sid == newItem.sid
        } else {
            false
        }
    }

    override fun getChangePayload(
        oldItem: RecyclerItem,
        newItem: RecyclerItem,
    ): Any? {
        // Returns a payload in exactly the case where areContentsTheSame returned false for two
        // stickers.
        return if (oldItem is StickerInfo && newItem is StickerInfo && oldItem.sid != newItem.sid) {
            newItem
        } else {
            null
        }
    }
}
