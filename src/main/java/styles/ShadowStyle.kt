/*
 * Nine constants whose declaration order doubles as their stored codes, plus companion names that
 * point at those same constants, so each name compares equal to its base style.
 */
package styles

/**
 * Text style of a text sticker. The ordinals are the stored text-sticker codes (1 PLAIN ... 8
 * STYLE_4, anything else CANCEL) and the `when (style.ordinal)` blocks of the text screens.
 */
enum class ShadowStyle {
    /**
     * Moving or inserting a constant shifts every later ordinal; adding one before STYLE_4 would
     * make stored code 8 read as the new style.
     */
    CANCEL, PLAIN, OUTLINE, TEXT_3D, CUSTOM, STYLE_1, STYLE_2, STYLE_3, STYLE_4;

    /**
     * The names the editor's files give the same styles: the preset buttons of the fonts page
     * (EditorFontsFragment) and the two text-style models (EditorTextStyle, EditorTextStyle2),
     * each matched by what its branch sets and what EditorTextView then draws.
     */
    companion object {
        // no style: the text with its soft shadow
        @JvmField val NONE = CANCEL
        // the shadow alone, text and border colours kept
        @JvmField val PROTOPLASM = PLAIN
        // white text with a black outline
        @JvmField val SOLID_LETTER = OUTLINE
        @JvmField val CURVE = OUTLINE
        /**
         * Protoplasm here is OUTLINE, while PROTOPLASM above is PLAIN; the two names differ only
         * in case.
         */
        @JvmField val Protoplasm = OUTLINE
        // 3D text: black Lilita with a white depth
        @JvmField val WARP = TEXT_3D
        @JvmField val Gabor = TEXT_3D
        // a wide border copied into the shadow
        @JvmField val PERSPECTIVE = CUSTOM
        @JvmField val TRANSPARENT = CUSTOM
        // Insanibu in seven stacked colours
        @JvmField val OUTLINE_AND_GLOW = STYLE_1
        @JvmField val NERD = STYLE_1
        @JvmField val INSANIBU = STYLE_1
        // Chunk over a border-coloured copy, outlined
        @JvmField val NEON_GLOW = STYLE_2
        @JvmField val CHUNK = STYLE_2
        @JvmField val Undermine = STYLE_2
        // Lobster with a glow in the border colour
        @JvmField val GRUNGE = STYLE_3
        @JvmField val Lobster = STYLE_3
        // Noto Serif on a gradient label
        @JvmField val OUTLINE_NEON = STYLE_4
        /**
         * An alias is the same object as its constant, so a when on the enum or its ordinal cannot
         * tell CONFETTI from STYLE_4.
         */
        @JvmField val CONFETTI = STYLE_4
        @JvmField val Mariner = STYLE_4
    }
}
