/*
 * One no-argument callback with no return value; implementers decide how to redraw.
 */
package listener;

/** Told when an image view has finished loading its image, so its holder can redraw. */
public interface Invalidatable {
    void invalidate();
}
