/*
 * Holds one sticker pack as a list item. Gson fills it from snake_case JSON keys, or the secondary
 * constructor rebuilds it from a Parcel. Every field is nullable and starts as null.
 */
package sticker.ly.net

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import sticker.ly.data.RecyclerItem

class StickersPacks() : RecyclerItem {

    @SerializedName("pack")
    var pack: String? = null

    @SerializedName("pack_desc")
    var pack_desc: String? = null

    @SerializedName("pack_label")
    var pack_label: String? = null

    @SerializedName("tray_image_file")
    var tray_image_file: String? = null

    @SerializedName("root_url")
    var root_url: String? = null

    @SerializedName("size")
    var size: String? = null

    /**
     * This field has no SerializedName, so Gson matches it by its field name.
     */
    var all_decorations: ArrayList<String>? = null

    /**
     * Fields are read in a fixed order. Whatever wrote the parcel must write the six strings and
     * then the string list in this same order, or the values shift into the wrong fields.
     */
    constructor(parcel: Parcel) : this () {
        pack = parcel.readString()
        pack_desc = parcel.readString()
        pack_label = parcel.readString()
        tray_image_file = parcel.readString()
        root_url = parcel.readString()
        size = parcel.readString()
        all_decorations = parcel.createStringArrayList()
    }

    /**
     * Returns null, not an empty list, unlike StickerInfo.
     */
    override fun getGenreIds(): List<Int>? = null
}
