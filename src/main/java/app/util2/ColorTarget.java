/*
 * Because screens switch on the ordinal, reordering these constants changes what they do.
 */
package app.util2;

/** Which part of a text style a picked colour is for; the text screens switch on the ordinal. */
public enum ColorTarget {
    TEXT, BORDER, LABEL
}
