/*
 * Its only constant is NONE, which ImageFilterView starts with.
 */
package app.editor2;

/** Filter applied to the editor's source image; NONE shows it unchanged. */
public enum PhotoFilter {
    NONE
}
