package styles

/**
 * Text style of a text sticker. The ordinals are the stored text-sticker codes (1 PLAIN ... 8
 * STYLE_4, anything else CANCEL) and the `when (style.ordinal)` blocks of the text screens.
 */
enum class ShadowStyle {
    CANCEL, PLAIN, OUTLINE, TEXT_3D, CUSTOM, STYLE_1, STYLE_2, STYLE_3, STYLE_4
}
