/*
 * Row item carrying an integer title and reporting an empty genre id list.
 */
package sticker.ly.data

internal class EmojisTitle(var title: Int) : RecyclerItem {
    override fun getGenreIds(): List<Int> = emptyList()
}
