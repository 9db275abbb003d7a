/*
 * Describes one sticker as a RecyclerItem: the constructor fields carry its pack, file, stats,
 * favorite state and emojis, and the body fields hold display state. Equality and hashing use only
 * the constructor fields.
 */
package sticker.ly.data

import java.util.Date

data class Sticker(
    var id: Int,
    var fileName: String,
    var packName: String,
    var packId: String,
    var fileUri: String,
    var size: Long,
    var downloads: Long,
    var animated: Boolean,
    var lastUpdateDate: Date,
    var isFavorite: Boolean,
    var emojis: List<String>
) : RecyclerItem {
    /**
     * These five display fields are mutable and left out of equals and hashCode, so changing them
     * keeps a sticker equal to an otherwise identical one.
     */
    var showOrder = 0L
    var showWithAnimation = false
    var isTrending = false
    var position = 0
    var isAddSticker = false

    /**
     * Appends str unless it is exactly "0"; the cast needs emojis to be an ArrayList at runtime,
     * otherwise a ClassCastException is thrown.
     */
    fun addEmoji(str: String) {
        if (emojis == null)
            emojis = arrayListOf()
        if (str != "0")
            (emojis as ArrayList<String>).add(str)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sticker) return false

        if (id != other.id) return false
        if (fileName != other.fileName) return false
        if (packName != other.packName) return false
        if (packId != other.packId) return false
        if (fileUri != other.fileUri) return false
        if (size != other.size) return false
        if (downloads != other.downloads) return false
        if (animated != other.animated) return false
        if (lastUpdateDate != other.lastUpdateDate) return false
        if (isFavorite != other.isFavorite) return false
        if (emojis != other.emojis) return false

        return true
    }

    /**
     * Mixes the same fields as equals with the factor 31, booleans counting as 1 or 0, so equal
     * stickers always hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + fileName.hashCode()
        result = 31 * result + packName.hashCode()
        result = 31 * result + packId.hashCode()
        result = 31 * result + fileUri.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + downloads.hashCode()
        result = 31 * result + (if (animated) 1 else 0)
        result = 31 * result + lastUpdateDate.hashCode()
        result = 31 * result + (if (isFavorite) 1 else 0)
        result = 31 * result + emojis.hashCode()
        return result
    }

    override fun getGenreIds(): List<Int> {
        TODO("Not yet implemented")
    }
}
