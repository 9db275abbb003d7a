/*
 * Tells ListAdapter how to diff emoji models, using emojiValue alone as both identity and content.
 */
package sticker.ly.data

import androidx.recyclerview.widget.DiffUtil

class EmojisTextDiffCallback : DiffUtil.ItemCallback<EmojiTextModel>() {

    /**
     * Identity and content both rest on emojiValue, so equal values mean one unchanged row and
     * differing values mean a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: EmojiTextModel, newItem: EmojiTextModel): Boolean {
        return oldItem.emojiValue == newItem.emojiValue
    }

    override fun areContentsTheSame(oldItem: EmojiTextModel, newItem: EmojiTextModel): Boolean {
        return oldItem.emojiValue == newItem.emojiValue
    }

    override fun getChangePayload(oldItem: EmojiTextModel, newItem: EmojiTextModel): Any? {
        return if (oldItem.emojiValue != newItem.emojiValue) {
            newItem
        } else {
            null
        }
    }
}
