package sticker.ly.tenor.data

import androidx.recyclerview.widget.DiffUtil
import sticker.ly.data.TenorMediaContainer

/**
 * Items match by gif URL alone, so two containers with the same URL also count as equal in
 * content.
 */
class FilesDiffCallback : DiffUtil.ItemCallback<TenorMediaContainer>() {
    override fun areItemsTheSame(oldItem: TenorMediaContainer, newItem: TenorMediaContainer): Boolean {
        return oldItem.gif.url == newItem.gif.url
    }

    override fun areContentsTheSame(oldItem: TenorMediaContainer, newItem: TenorMediaContainer): Boolean {
        return oldItem.gif.url == newItem.gif.url
    }

    override fun getChangePayload(oldItem: TenorMediaContainer, newItem: TenorMediaContainer): Any? {
        // The new item is the payload when the gif URL changed, otherwise there is none.
        return if (oldItem.gif.url != newItem.gif.url) newItem else null
    }
}
