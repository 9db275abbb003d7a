/*
 * Ways text can be decorated, five constants; a new TextFormat starts as OUTLINE.
 */
package sticker.ly.maker.models;

public enum TextType {

    PLAIN,
    OUTLINE,
    THICK_OUTLINE,
    DOUBLE_OUTLINE,
    BOX;

}
