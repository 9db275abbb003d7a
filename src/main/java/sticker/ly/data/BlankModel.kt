/*
 * A spacer list item that reports no genre ids.
 */
package sticker.ly.data

/** An empty cell at the end of a stickers list; h, when above 0, is its height in pixels. */
class BlankModel : RecyclerItem {
    @JvmField
    var h = 0

    override fun getGenreIds(): List<Int>? = null
}
