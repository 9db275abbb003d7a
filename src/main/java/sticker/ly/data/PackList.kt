/*
 * A pack list entry whose showList and title can change after creation; getGenreIds returns an
 * empty list.
 */
package sticker.ly.data

data class PackList(
    val Id: String,
    val icon: String,
    val lang: String,
    var showList: Boolean,
    val showOrder: Int,
    val packsCount: Int,
    val newCount: Int,
    val animated: Boolean,
    var title: String
) : RecyclerItem {
    override fun getGenreIds(): List<Int> = emptyList()
}
