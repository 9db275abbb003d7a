/*
 * Carries a pack id, which may be null, with app and token.
 */
package sticker.ly.net

data class PackInfoRequest(
    val packId: String?,
    val app: String,
    val token: String
)
