/*
 * Labels for kinds of editor element, eight plain constants with no fields or behavior.
 */
package sticker.ly.maker.models;

public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    TEXT_STICKER,
    EMOJI,
    STICKER,
    PHOTO,
    BACKGROUND
}
