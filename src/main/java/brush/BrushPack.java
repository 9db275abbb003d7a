/*
 * None of the methods returns a value, so a listener cannot veto a change.
 */
package brush;

/** Told about a size slider of the draw panel: drag start, each new value, drag end. */
public interface BrushPack {
    void onTrackingStarted();

    void onValueChanged(float value);

    void onTrackingStopped();
}
