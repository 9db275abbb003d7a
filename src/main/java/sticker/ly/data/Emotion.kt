/*
 * Gson-mapped emotion record read from the JSON keys id, title, image and showOrder; Image
 * defaults to "0" when a Kotlin caller omits it.
 */
package sticker.ly.data

import com.google.gson.annotations.SerializedName

data class Emotion(
    @SerializedName("id")
    val Id: Int,
    @SerializedName("title")
    val Title: String,
    @SerializedName("image")
    var Image: String = "0",
    @SerializedName("showOrder")
    val ShowOrder: Int
) : RecyclerItem {
    override fun getGenreIds(): List<Int> {
        TODO("Not yet implemented")
    }
}
