/*
 * Tells DiffUtil how list items compare: only two Stickers can match, identity is file name plus
 * pack id, and content is judged by favorite state alone.
 */
package sticker.ly.data

import androidx.recyclerview.widget.DiffUtil

class StickerDiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {

    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return oldItem is Sticker
                && newItem is Sticker
                && oldItem.fileName == newItem.fileName
                && oldItem.packId == newItem.packId
    }

    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return oldItem is Sticker && newItem is Sticker && oldItem.isFavorite == newItem.isFavorite
    }

    /**
     * When only the favorite state flips, the new sticker becomes the payload handed to the
     * adapter's bind; every other case gives null.
     */
    override fun getChangePayload(oldItem: RecyclerItem, newItem: RecyclerItem): Any? {
        return if (oldItem is Sticker && newItem is Sticker && oldItem.isFavorite != newItem.isFavorite) {
            newItem
        } else {
            null
        }
    }
}
