package sticker.ly.data

import androidx.recyclerview.widget.DiffUtil

class EmojisTextDiffCallback2 : DiffUtil.ItemCallback<EmojiIcon>() {

    override fun areItemsTheSame(oldItem: EmojiIcon, newItem: EmojiIcon): Boolean {
        // The emoji string is both identity and content, so equal strings are one unchanged item.
        return oldItem.emoji == newItem.emoji
    }

    override fun areContentsTheSame(oldItem: EmojiIcon, newItem: EmojiIcon): Boolean {
        return oldItem.emoji == newItem.emoji
    }

    override fun getChangePayload(oldItem: EmojiIcon, newItem: EmojiIcon): Any? {
        return if (oldItem.emoji != newItem.emoji) {
            newItem
        } else {
            null
        }
    }
}
