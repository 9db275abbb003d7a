/*
 * Bundles lists of pack updates and remote packs with two key strings, a status code and a
 * message.
 */
package sticker.ly.data

data class PacksListDataModel(
    val packsList: List<PackListUpdate>,
    val packs: List<RemoteStickerPack>,
    val tenorApiKey: String,
    val clientKey: String,
    val status: Int,
    val message: String,
)
