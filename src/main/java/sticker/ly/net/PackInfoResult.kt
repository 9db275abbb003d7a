/*
 * Pairs a PackInfo with a numeric status and a message.
 */
package sticker.ly.net

data class PackInfoResult(
    val result: PackInfo,
    val status: Int,
    val message: String
)
