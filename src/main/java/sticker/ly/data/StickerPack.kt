/*
 * Holds one sticker pack's fields as both a database row and a list item. Every constructor value
 * has a default, so StickerPack() is an empty pack with version "1".
 */
package sticker.ly.data

import java.util.Date

/**
 * Room entity of table StickerPack (key identifier). The 31 constructor values follow the column
 * order of StickerDao2's SQL; isUploaded is a column too, set after construction. stickers is
 * not stored: it is filled from the Sticker table (packId = identifier) when needed.
 */
data class StickerPack(
    var identifier: String = "",
    var name: String = "",
    var publisher: String = "",
    var publisherEmail: String = "",
    var publisherWebsite: String = "",
    var privacyPolicyWebsite: String = "",
    var licenseAgreementWebsite: String = "",
    var imageDataVersion: String = "1",
    var avoidCache: Boolean = false,
    var publisherOwner: String = "",
    var trayImageFile: String = "",
    var androidPlayStoreLink: String = "",
    var iosAppStoreLink: String = "",
    var isNew: Boolean = false,
    var isAnimated: Boolean = false,
    var isFavorite: Boolean = false,
    var listId: String = "",
    var downloads: Long = 0,
    var stickersCount: Long = 0,
    var downloadSize: Long = 0,
    var createDate: Date = Date(),
    var lastUpdateDate: Date = Date(),
    var tags: List<String> = emptyList(),
    var previewImages: List<String> = emptyList(),
    var packUrl: String = "",
    var shareUrl: String = "",
    var telegramScheme: String = "",
    var isDownloaded: Boolean = false,
    var isWhiteListed: Boolean = false,
    var trayImageUrl: String = "",
    var resourceUrl: String = "",
) : RecyclerItem {
    /**
     * Declared in the body, so the generated equals, hashCode, toString and copy ignore it, and a
     * copy starts at false.
     */
    var isUploaded = false
    /**
     * The same holds for stickers: a copy gets an empty list, and packs that differ only in
     * stickers compare equal.
     */
    var stickers: List<Sticker> = ArrayList()

    /**
     * Returns null, since a pack carries no genre ids.
     */
    override fun getGenreIds(): List<Int>? = null
}
