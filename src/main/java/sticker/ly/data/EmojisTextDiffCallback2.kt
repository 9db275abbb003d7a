/*
 * Tells ListAdapter how to diff emoji models, using emojiValue alone as both identity and content.
 */
package sticker.ly.data

import androidx.recyclerview.widget.DiffUtil
import sticker.ly.data.EmojiTextModel as EmojiIcon

class EmojisTextDiffCallback2 : DiffUtil.ItemCallback<EmojiIcon>() {

    /**
     * Identity and content both rest on emojiValue, so equal values mean one unchanged row and
     * differing values mean a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: EmojiIcon, newItem: EmojiIcon): Boolean {
        return oldItem.emojiValue == newItem.emojiValue
    }

    override fun areContentsTheSame(oldItem: EmojiIcon, newItem: EmojiIcon): Boolean {
        return oldItem.emojiValue == newItem.emojiValue
    }

    override fun getChangePayload(oldItem: EmojiIcon, newItem: EmojiIcon): Any? {
        return if (oldItem.emojiValue != newItem.emojiValue) {
            newItem
        } else {
            null
        }
    }
}
