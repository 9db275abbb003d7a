package sticker.ly.data

import me.b_2

/**
 * Each field's key, s1 to s5, comes from its b_2 annotation.
 */
data class StickerData(
    @b_2("s1")
    var fileName: String,   // s1
    @b_2("s2")
    var fileUri: String,     // s2
    @b_2("s3")
    var size: Long,      // s3
    @b_2("s4")
    var downloads: Long, // s4
    @b_2("s5")
    var emojis: List<String>  //s5
) : RecyclerItem {

    /**
     * Always null here.
     */
    override fun getGenreIds(): List<Int>? {
        return null
    }
}
