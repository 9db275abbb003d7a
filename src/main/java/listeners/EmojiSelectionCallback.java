/*
 * A single-method callback with no return value; the choice arrives as a string.
 */
package listeners;

/** Told the emoji the emoji page had tapped (its drawable id as text). */
public interface EmojiSelectionCallback {
    void onSelected(String imageUrl);
}
