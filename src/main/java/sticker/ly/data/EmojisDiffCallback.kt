/*
 * Lets ListAdapter match emoji entries: two EmojiImage items count as the same and unchanged
 * exactly when their image ids are equal. Any pair involving a title never matches, so DiffUtil
 * reports titles as removed and inserted on each update.
 */
package sticker.ly.data

import androidx.recyclerview.widget.DiffUtil

class EmojisDiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {
    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return (oldItem is EmojiImage && newItem is EmojiImage
                && oldItem.image == newItem.image)
    }

    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return (oldItem is EmojiImage && newItem is EmojiImage
                && oldItem.image == newItem.image)
    }

    override fun getChangePayload(oldItem: RecyclerItem, newItem: RecyclerItem): Any? {
        return if (oldItem is EmojiImage && newItem is EmojiImage && oldItem.image != newItem.image) {
            newItem
        } else null
    }
}
