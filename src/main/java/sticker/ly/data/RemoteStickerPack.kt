/*
 * Holds one sticker pack parsed by Gson from JSON keys named in each SerializedName annotation.
 * The last two properties have no annotation, so Gson matches them by property name. As a data
 * class it compares, hashes and copies by all constructor properties.
 */
package sticker.ly.data

import com.google.gson.annotations.SerializedName

data class RemoteStickerPack constructor(
    @field:SerializedName("id")
    var id: String,
    @field:SerializedName("name")
    var name: String,
    @field:SerializedName("animated")
    var animated: Boolean,
    @field:SerializedName("dynamicLink")
    var dynamicLink: String,
    @field:SerializedName("packUrl")
    var packUrl: String,
    @field:SerializedName("publisherName")
    var publisherName: String,
    @field:SerializedName("stickersCount")
    var stickersCount: Long,
    @field:SerializedName("rate")
    var rate: Int,
    @field:SerializedName("trayImageFile")
    var trayImageFile: String,
    @field:SerializedName("createDate")
    var createDate: Double,
    @field:SerializedName("downloadSize")
    var downloadSize: Long,
    @field:SerializedName("downloads")
    var downloads: Long,
    @field:SerializedName("tags")
    var tags: String,
    @field:SerializedName("preview1")
    var preview1: String,
    @field:SerializedName("preview2")
    var preview2: String,
    @field:SerializedName("preview3")
    var preview3: String,
    @field:SerializedName("preview4")
    var preview4: String,
    @field:SerializedName("preview5")
    var preview5: String,
    @field:SerializedName("category")
    var category: String,
    @field:SerializedName("telegramScheme")
    var telegramScheme: String,
    @field:SerializedName("androidPlayStoreLink")
    var androidPlayStoreLink: String,
    @field:SerializedName("isNew")
    var isNew: Boolean,
    var trayIndex: Int,
    var resourceUrlPrefix: String
) : RecyclerItem {


    // Always null here, because these packs give no genre ids.
    override fun getGenreIds(): List<Int>? = null
}
