/*
 * Holds one server reply: a list of ServerSticker entries plus a status code and a message.
 */
package sticker.ly.data

data class StickersDataModel(
    val stickers: List<ServerSticker>,
    val status: Int,
    val message: String
);
