package sticker.ly.data

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each JSON key to the backing field named by SerializedName, not to the property name.
 * trayIndex and resourceUrlPrefix have no annotation, so they bind by their own field names.
 */
data class RemoteStickerPack constructor(
    @field:SerializedName("id")
    var ID: String,
    @field:SerializedName("name")
    var NAME: String,
    @field:SerializedName("animated")
    var Animated: Boolean,
    @field:SerializedName("dynamicLink")
    var DynamicLink: String,
    @field:SerializedName("packUrl")
    var PackUrl: String,
    @field:SerializedName("publisherName")
    var PublisherName: String,
    @field:SerializedName("stickersCount")
    var StickersCount: Int,
    @field:SerializedName("rate")
    var Rate: Int,
    @field:SerializedName("trayImageFile")
    var TrayImageFile: String,
    @field:SerializedName("createDate")
    var CreateDate: Double,
    @field:SerializedName("downloadSize")
    var DownloadSize: Int,
    @field:SerializedName("downloads")
    var Downloads: Int,
    @field:SerializedName("tags")
    var Tags: String,
    @field:SerializedName("preview1")
    var Preview1: String,
    @field:SerializedName("preview2")
    var Preview2: String,
    @field:SerializedName("preview3")
    var Preview3: String,
    @field:SerializedName("preview4")
    var Preview4: String,
    @field:SerializedName("preview5")
    var Preview5: String,
    @field:SerializedName("category")
    var Category: String,
    @field:SerializedName("telegramScheme")
    var TelegramScheme: String,
    @field:SerializedName("androidPlayStoreLink")
    var AndroidPlayStoreLink: String,
    @field:SerializedName("isNew")
    var IsNew: Boolean,
    var trayIndex: Int,
    var resourceUrlPrefix: String
) : RecyclerItem {


    // Packs carry no genres. This getter returns null on every call and has no backing field.
    override fun getGenreIds(): List<Int>? = null
}
