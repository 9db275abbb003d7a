/*
 * Fill kinds a ColorModel can carry; ColorModel defaults to ONE, and its orientation constructor
 * picks GRADIENT_X_AND_Y.
 */
package sticker.ly.maker.models;

public enum ColorType {
    ONE,GRADIENT_HORIZONTAL, GRADIENT_VERTICAL,GRADIENT_X_AND_Y;
}
