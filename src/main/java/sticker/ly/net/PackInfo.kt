/*
 * Holds one sticker pack's metadata: identity, owner, download count and size, several URLs and
 * links, five preview entries and its list of stickers.
 */
package sticker.ly.net

data class PackInfo(
    val packId: String,
    val name: String,
    val owner: String,
    val resourceUrlPrefix: String,
    val dynamicLink: String,
    val packUrl: String,
    val trayImageFile: String,
    val downloadSize: Long,
    val downloads: Long,
    val preview1: String,
    val preview2: String,
    val preview3: String,
    val preview4: String,
    val preview5: String,
    val androidPlayStoreLink: String,
    val telegramScheme: String,
    val stickers: List<StickerInfo>
)
