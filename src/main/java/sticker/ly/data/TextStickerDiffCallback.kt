/*
 * Lets a DiffUtil list match text stickers by id and redraw an item only when its preview uri or
 * locked flag changes; every other style field is ignored.
 */
package sticker.ly.data

import androidx.recyclerview.widget.DiffUtil

/** Text stickers are the same item when their ids match, and unchanged while their preview is the same. */
class TextStickerDiffCallback : DiffUtil.ItemCallback<TextSticker>() {
    override fun areItemsTheSame(oldItem: TextSticker, newItem: TextSticker) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TextSticker, newItem: TextSticker) =
        oldItem.id == newItem.id && oldItem.demoUri == newItem.demoUri && oldItem.isLocked == newItem.isLocked
}
