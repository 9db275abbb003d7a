/*
 * A single-method callback with no return value; the chosen image arrives as a string.
 */
package listeners;

/** Told the image a decorations page had tapped (its uri as text). */
public interface StickerSelectionCallback {
    void onSelected(String imageUrl);
}
