/*
 * An emoji list entry carrying an image resource id and no genre ids.
 */
package sticker.ly.data

class EmojiImage(var image: Int) : RecyclerItem {
    override fun getGenreIds(): List<Int> = emptyList()
}
