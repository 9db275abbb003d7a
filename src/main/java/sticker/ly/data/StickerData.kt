/*
 * Holds sticker fields that Gson reads from the JSON keys s1 to s5; as a RecyclerItem it reports
 * no genre ids and returns null.
 */
package sticker.ly.data

import com.google.gson.annotations.SerializedName

data class StickerData(
    @SerializedName("s1")
    var fileName: String,   // s1
    @SerializedName("s2")
    var fileUri: String,     // s2
    @SerializedName("s3")
    var size: Long,      // s3
    @SerializedName("s4")
    var downloads: Long, // s4
    @SerializedName("s5")
    var emojis: List<String>  //s5
) : RecyclerItem {

    override fun getGenreIds(): List<Int>? {
        return null
    }
}
