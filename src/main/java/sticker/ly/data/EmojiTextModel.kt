/*
 * getEmojis puts emojiValue first, then every element of emojiValues, so two extra values give a
 * three-item list.
 */
package sticker.ly.data

import com.google.gson.annotations.SerializedName

class EmojiTextModel(
    @field:SerializedName(value = "emojiValue") var emojiValue: String,
    var emojiValues : List<String>,
    var emojiCode: String = ""
) : RecyclerItem{
    fun getEmojis(): List<String> {
        val emojisList = arrayListOf<String>()
        emojisList.add(emojiValue)
        emojisList.addAll(emojiValues)
        return emojisList
    }

    override fun getGenreIds(): List<Int>? = null
}
