/*
 * A Gson-mapped title row for a RecyclerView that reports no genre ids.
 */
package sticker.ly.data

import com.google.gson.annotations.SerializedName

class TitleModel(
    @SerializedName("title")
    var title: String,

    @SerializedName("sub_title")
    var sub_title: String,

    @SerializedName("sub_title2")
    var sub_title2: String,

    @SerializedName("icon")
    var icon: String,

    @SerializedName("clear")
    var clear: Boolean
) : RecyclerItem {

    override fun getGenreIds(): List<Int>? {
        return null
    }

    var showAnimate: Boolean = false

    /**
     * Each "http:" in icon becomes "https:" when the object is constructed.
     */
    init {
        icon = icon.replace("http:", "https:")
    }
}
