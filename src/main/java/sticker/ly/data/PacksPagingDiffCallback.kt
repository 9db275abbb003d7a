/*
 * For paged pack lists, decides which packs are the same pack, by identifier, and whether a redraw
 * is needed, by comparing favorite state, sticker count, download state and name.
 */
package sticker.ly.data

import androidx.recyclerview.widget.DiffUtil

class PacksPagingDiffCallback : DiffUtil.ItemCallback<StickerPack>() {
    override fun areItemsTheSame(
        oldItem: StickerPack,
        newItem: StickerPack,
    ): Boolean {
        return oldItem.identifier == newItem.identifier
    }

    override fun areContentsTheSame(
        oldItem: StickerPack,
        newItem: StickerPack,
    ): Boolean {
        // Other pack fields are not compared, so a change only in those fields produces no rebind.
        return oldItem.isFavorite == newItem.isFavorite &&
            oldItem.stickersCount == newItem.stickersCount &&
            oldItem.isDownloaded == newItem.isDownloaded &&
            oldItem.name == newItem.name
    }

    override fun getChangePayload(
        oldItem: StickerPack,
        newItem: StickerPack,
    ): Any? {
        // Mirrors areContentsTheSame, so a changed pack always arrives as a non-empty payload and
        // takes the partial update path in the adapter.
        return if (oldItem.isFavorite == newItem.isFavorite &&
            oldItem.stickersCount == newItem.stickersCount &&
            oldItem.isDownloaded == newItem.isDownloaded &&
            oldItem.name == newItem.name
        ) {
            null
        } else {
            newItem
        }
    }
}
