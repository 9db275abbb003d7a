/*
 * Holds a sticker's row id, file name, pack id and emojis; Gson fills rowid from the JSON key id.
 */
package sticker.ly.data

import com.google.gson.annotations.SerializedName

data class StickerFts(
    @SerializedName("id")
    val rowid: Int,
    var fileName: String,
    var packId: String,
    val emojis: List<String>
) {
    /**
     * Compares all four fields, rowid included, so two entries with the same file, pack and emojis
     * but different rows are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickerFts) return false

        if (rowid != other.rowid) return false
        if (fileName != other.fileName) return false
        if (packId != other.packId) return false
        if (emojis != other.emojis) return false

        return true
    }

    /**
     * Combines the same four fields as equals with the factor 31.
     */
    override fun hashCode(): Int {
        var result = rowid
        result = 31 * result + fileName.hashCode()
        result = 31 * result + packId.hashCode()
        result = 31 * result + emojis.hashCode()
        return result
    }

    override fun toString(): String {
        return "StickerFts(rowid=$rowid, fileName=$fileName, packId=$packId, emojis=$emojis)"
    }
}
