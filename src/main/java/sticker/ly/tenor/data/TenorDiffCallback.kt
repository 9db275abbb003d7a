/*
 * Diffs Tenor media by gif URL for identity and by equals for contents, so an item with the same
 * URL is rebound only when equals reports a change.
 */
package sticker.ly.tenor.data

import androidx.recyclerview.widget.DiffUtil
import sticker.ly.data.TenorMediaContainer

class TenorDiffCallback : DiffUtil.ItemCallback<TenorMediaContainer>() {
    override fun areItemsTheSame(oldItem: TenorMediaContainer, newItem: TenorMediaContainer): Boolean {
        return oldItem.gif.url == newItem.gif.url
    }

    override fun areContentsTheSame(oldItem: TenorMediaContainer, newItem: TenorMediaContainer): Boolean {
        return oldItem == newItem
    }
}
