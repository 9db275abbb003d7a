/*
 * Describes one sticker as a list item. It reports an empty genre-id list, not null.
 */
package sticker.ly.net

import sticker.ly.data.RecyclerItem

data class StickerInfo(
    val sid: String,
    val fileName: String,
    val resourceUrl: String,
    val viewCount: Int,
    val animated: Boolean
) : RecyclerItem {
    override fun getGenreIds() = listOf<Int>()
}
