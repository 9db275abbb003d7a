/*
 * Wraps the list of EmojiTextModel entries.
 */
package sticker.ly.data

data class EmojiModel(
    var emojis: List<EmojiTextModel>
)
