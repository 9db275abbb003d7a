package sticker.ly.data

import androidx.recyclerview.widget.DiffUtil
import sticker.ly.net.StickerInfo

class StickerInfoDiffCallback : DiffUtil.ItemCallback<StickerInfo>() {

    override fun areItemsTheSame(oldItem: StickerInfo, newItem: StickerInfo): Boolean {
        return oldItem.sid == newItem.sid
    }

    /**
     * This checks only sid, the same test as areItemsTheSame, so no other field change marks an
     * item as changed.
     */
    override fun areContentsTheSame(oldItem: StickerInfo, newItem: StickerInfo): Boolean {
        return oldItem.sid == newItem.sid
    }

    override fun getChangePayload(oldItem: StickerInfo, newItem: StickerInfo): Any? {
        return if (oldItem.sid != newItem.sid) {
            newItem
        } else {
            null
        }
    }
}
