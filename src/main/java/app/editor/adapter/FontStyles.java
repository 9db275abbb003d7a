/*
 * Holds the fixed, ordered list of 22 editor font styles and the callback type used when a font is
 * chosen.
 */
package app.editor.adapter;


import sticker.ly.maker.models.EditorFontStyle;
import sticker.ly.maker.models.FontModel;

public final class FontStyles {
    /**
     * Enum constants listed once each; their order here is the only ordering this class gives
     * them.
     */
    public static final EditorFontStyle[] fontStyles = new EditorFontStyle[]{
            EditorFontStyle.BALSAMIQ,
            EditorFontStyle.CLASSIC,
            EditorFontStyle.COINY,
            EditorFontStyle.CHUNk,
            EditorFontStyle.FREEHAND,
            EditorFontStyle.ITALIC,
            EditorFontStyle.JELLY,
            EditorFontStyle.LILITA,
            EditorFontStyle.NotoSerif,
            EditorFontStyle.LUCKIEST,
            EditorFontStyle.LOBSTER,
            EditorFontStyle.NORMAL,
            EditorFontStyle.RETRO,
            EditorFontStyle.CUPIDDELOCKE,
            EditorFontStyle.SUBWAY,
            EditorFontStyle.INK,
            EditorFontStyle.SPICY,
            EditorFontStyle.SEASIDER,
            EditorFontStyle.PUSAB,
            EditorFontStyle.TIMO,
            EditorFontStyle.INSANIBU,
            EditorFontStyle.Yellowtail
    };

    /**
     * FontPickerAdapter passes the implementation held in its onFontPickerClickListener field to
     * every FontHolder it creates.
     */
    public interface FontClickListener {
        void onFontSelected(FontModel model);
    }
}
