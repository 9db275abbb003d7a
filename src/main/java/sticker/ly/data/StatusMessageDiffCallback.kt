/*
 * Tells DiffUtil how to compare RecyclerItem lists, and it only matches items that are
 * StickerPacks. Two packs are the same item when their identifiers match. Their contents are the
 * same when favorite state, sticker count, download state and name all agree. When any of these
 * differ, getChangePayload returns the new pack as the payload.
 */
package sticker.ly.data

import androidx.recyclerview.widget.DiffUtil

class StatusMessageDiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {
    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        // Any pair that is not two StickerPacks counts as different items, so DiffUtil removes and
        // inserts them instead of updating.
        return if (oldItem is  StickerPack&& newItem is StickerPack) {
            oldItem.identifier == newItem.identifier
        } else false
    }

    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return if(oldItem is StickerPack && newItem is StickerPack){
            // Other StickerPack fields are not compared, so a change only there does not trigger a
            // rebind.
            oldItem.isFavorite == newItem.isFavorite && oldItem.stickersCount == newItem.stickersCount && oldItem.isDownloaded == newItem.isDownloaded && oldItem.name == newItem.name

        } else false

    }

    override fun getChangePayload(oldItem: RecyclerItem, newItem: RecyclerItem): Any? {
        if(oldItem is StickerPack && newItem is StickerPack){
            if (oldItem.isFavorite != newItem.isFavorite || oldItem.stickersCount != newItem.stickersCount || oldItem.isDownloaded != newItem.isDownloaded || oldItem.name != newItem.name)
                // The payload is the whole new pack, not a list of changed fields; null means no
                // payload.
                return newItem
        }
        return null
    }
}
