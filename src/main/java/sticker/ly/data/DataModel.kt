/*
 * Holds the packs, the packs to update, a status code and a message.
 */
package sticker.ly.data

data class DataModel(
    val packs: List<RemoteStickerPack>,
    val update: List<RemoteStickerPack>,
    val status: Int,
    val message: String
)
