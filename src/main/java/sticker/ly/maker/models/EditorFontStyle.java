/*
 * Lists the text editor's font choices, each tied to a label string resource and a font resource,
 * with size, padding and line-spacing values. The shorter constructors chain to the five-argument
 * one and fill in the defaults: size 50, padding 5, line spacing 0. getFont turns the font id into
 * a Typeface.
 */
package sticker.ly.maker.models;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import sticker.ly.R;

public enum EditorFontStyle {
    NORMAL(R.string.font_style_normal, R.font.barlowcondensed_extrabold),
    /**
     * Overrides line spacing: size 50, padding 5, line spacing -10.
     */
    FREEHAND(R.string.font_style_freehand, R.font.freehand, 50.0f, 5.0f, -10.0f),
    COINY(R.string.font_style_coiny, R.font.coiny, 50.0f, 5.0f, 25.0f),
    BALSAMIQ(R.string.font_style_balsamiq, R.font.balsamiq),
    LILITA(R.string.font_style_lilita, R.font.lilitaone_regular),
    /**
     * Padding is 7 instead of 5; line spacing stays 0.
     */
    JELLY(R.string.font_style_jelly, R.font.chewy_regular, 50.0f, 7.0f),
    LUCKIEST(R.string.font_style_luckiest, R.font.luck),
    THICK(R.string.font_style_thick, R.font.thick_montserrat_extrabold),
    INK(R.string.font_style_ink, R.font.alloy_ink),
    SPICY(R.string.font_style_spicy, R.font.spicy),
    TIMO(R.string.font_style_timo, R.font.timothy),
    SEASIDER(R.string.font_style_sider, R.font.seasrn),
    PUSAB(R.string.font_style_pusab, R.font.pusab),
    NotoSerif(R.string.font_style_noto_serif, R.font.noto_serif_bold_italic),
    RETRO(R.string.font_style_retro, R.font.retro_upheavtt),
    /**
     * Only the size changes, to 40; padding 5 and line spacing 0 stay at their defaults.
     */
    SUBWAY(R.string.font_style_subway, R.font.subway_black, 40f),
    ITALIC(R.string.font_style_italic, R.font.barlowcondensed_blackitalic),
    LOBSTER(R.string.font_style_lobster, R.font.lobster),
    CHUNk(R.string.font_style_chunk, R.font.chunkfive),
    CUPIDDELOCKE(R.string.font_style_cupiddel, R.font.cupiddelocke),
    Yellowtail(R.string.font_style_yellowtail, R.font.yellowtail),
    INSANIBU(R.string.font_style_insanibu, R.font.insanibu),
    CLASSIC(R.string.font_style_classic, R.font.roboto_black);
    /**
     * These fields are public and mutable on shared enum constants, so a change is seen by every
     * user of that style.
     */
    public int fontText;
    public int fontId;
    public float fontSize;
    /**
     * Holds the fontPadding constructor argument.
     */
    public float p4;
    public float lineSpacing;

    EditorFontStyle(int fontText, int fontId) {
        this(fontText, fontId, 50.0f, 5.0f, 0.0f);
    }

    EditorFontStyle(int fontText, int fontId, float fontSize) {
        this(fontText, fontId, fontSize, 5.0f, 0.0f);
    }

    EditorFontStyle(int fontText, int fontId, float fontSize, float fontPadding) {
        this(fontText, fontId, fontSize, fontPadding, 0.0f);
    }

    EditorFontStyle(int fontText, int fontId, float fontSize, float fontPadding, float lineSpacing) {
        this.fontText = fontText;
        this.fontId = fontId;
        this.fontSize = fontSize;
        this.p4 = fontPadding;
        this.lineSpacing = lineSpacing;
    }


    public Typeface getFont(Context context) {
        // For this id the platform sans-serif-black family is used when Typeface.create returns
        // it; otherwise the id goes through ResourcesCompat like any other.
        if (fontId == R.font.san_serif_black) {
            Typeface typeface = Typeface.create("sans-serif-black", Typeface.NORMAL);
            if (typeface != null) {
                return typeface;
            }
        }
        // Loads the bundled font resource; ResourcesCompat.getFont throws
        // Resources.NotFoundException if the id is not a font.
        return ResourcesCompat.getFont(context, fontId);
    }

}
