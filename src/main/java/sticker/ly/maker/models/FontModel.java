/*
 * A font choice for a list of RecyclerItem entries, holding a title, a font resource id, a
 * selected flag and an EditorFontStyle that starts as NORMAL. Equality looks only at the style's
 * fontId, while the hash mixes the style's fontId and fontText.
 */
package sticker.ly.maker.models;

import java.util.List;
import java.util.Objects;

import sticker.ly.data.RecyclerItem;

public class FontModel implements RecyclerItem {
    public String title;
    public int font;
    public EditorFontStyle fontStyle;
    public boolean isSelected;


    public FontModel(String title, int font) {
        this.fontStyle = EditorFontStyle.NORMAL;
        this.title = title;
        this.font = font;
    }

    public FontModel(EditorFontStyle fontStyle) {
        this.fontStyle = EditorFontStyle.NORMAL;
        this.fontStyle = fontStyle;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // With no style, equals is false for any argument, even this same object.
        if (fontStyle == null) {
            return false;
        }

        if (fontStyle.fontId != ((FontModel) obj).fontStyle.fontId) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fontStyle.fontId, fontStyle.fontText);
    }
}
