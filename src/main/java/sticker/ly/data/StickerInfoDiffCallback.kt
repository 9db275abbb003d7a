package sticker.ly.data

import androidx.recyclerview.widget.DiffUtil
import sticker.ly.net.StickerInfo

class StickerInfoDiffCallback : DiffUtil.ItemCallback<StickerInfo>() {

    override fun areItemsTheSame(oldItem: StickerInfo, newItem: StickerInfo): Boolean {
        return oldItem.sid == newItem.sid
    }

    /**
     * This compares the whole items, so a change in any field marks an item as changed.
     */
    override fun areContentsTheSame(oldItem: StickerInfo, newItem: StickerInfo): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: StickerInfo, newItem: StickerInfo): Any? {
        return if (oldItem.sid != newItem.sid) {
            newItem
        } else {
            null
        }
    }
}
