/*
 * A touch listener feeds events through this tracker: updateState measures the tracked pair
 * against previousEvent, and computeScale turns that into a ratio. reset recycles previousEvent,
 * so only an event this tracker may recycle, such as one made with MotionEvent.obtain, may be
 * stored there. Pointer ids are kept rather than indices because an index can shift as other
 * fingers go up and down.
 */
package app.editor2;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-pointer state for MultiTouchListener: the two tracked pointer ids, the event of the previous
 * step, and from updateState the focus between the pointers, the span vector from pointer 0 to
 * pointer 1, the span growth since the previous event and the pressures of both events.
 */
public final class MultiTouchTracker {

    /** Receives the gesture state when a two-pointer step ends. */
    public static class TransformListenerAdapter {
        public void onTransform(View view, MultiTouchTracker tracker) {
        }
    }

    /**
     * updateState calls this when the pair is lost while a gesture is in progress.
     */
    public final TransformListenerAdapter listener;
    /**
     * One PointF is reused on every step, so anyone holding it sees it change.
     */
    public final PointF spanVector = new PointF();
    public MotionEvent previousEvent;
    public boolean inProgress;
    public boolean invalidGesture;
    public boolean active0MostRecent;
    /**
     * -1 means no pointer is tracked. findPointerIndex then returns -1 for it, so updateState
     * marks the gesture invalid.
     */
    public int activeId0 = -1;
    public int activeId1 = -1;
    public float focusX;
    public float focusY;
    public float currentPressure;
    public float previousPressure;
    /**
     * Both spans are 0 after reset, so computeScale returns 1 until a valid step.
     */
    private float previousSpan;
    private float currentSpan;

    public MultiTouchTracker(TransformListenerAdapter listener) {
        this.listener = listener;
    }

    /** Forgets the gesture: no tracked pointers, no previous event. */
    public void reset() {
        // Recycled here, so the event must not be used after reset.
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        inProgress = false;
        invalidGesture = false;
        activeId0 = -1;
        activeId1 = -1;
        previousSpan = 0f;
        currentSpan = 0f;
    }

    /** Index of a pointer in the event other than otherActiveId and the pointer at skipIndex, or -1. */
    public static int findNewActiveIndex(MotionEvent event, int otherActiveId, int skipIndex) {
        // This is -1 when otherActiveId is absent, and then only skipIndex is excluded.
        int otherIndex = event.findPointerIndex(otherActiveId);
        // Example: with three pointers, the other pointer at index 0 and skipIndex 1, this returns
        // 2.
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skipIndex && i != otherIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Measures the tracked pair in the current event against previousEvent. If either event lacks
     * one of the pointers, the gesture is marked invalid.
     */
    public void updateState(View view, MotionEvent current) {
        MotionEvent previous = previousEvent;
        // previousEvent must be set before this call; if it is null, this line throws.
        int prev0 = previous.findPointerIndex(activeId0);
        int prev1 = previous.findPointerIndex(activeId1);
        int curr0 = current.findPointerIndex(activeId0);
        int curr1 = current.findPointerIndex(activeId1);
        // A lost pointer leaves every measured field at its last value.
        if (prev0 < 0 || prev1 < 0 || curr0 < 0 || curr1 < 0) {
            invalidGesture = true;
            if (inProgress) {
                listener.onTransform(view, this);
            }
            return;
        }
        float prevX = previous.getX(prev1) - previous.getX(prev0);
        float prevY = previous.getY(prev1) - previous.getY(prev0);
        float currX = current.getX(curr1) - current.getX(curr0);
        float currY = current.getY(curr1) - current.getY(curr0);
        spanVector.set(currX, currY);
        previousSpan = (float) Math.hypot(prevX, prevY);
        currentSpan = (float) Math.hypot(currX, currY);
        // Midpoint example: pointer 0 at (100, 200) and pointer 1 at (300, 400) give a span of
        // (200, 200) and a focus of (200, 300).
        focusX = current.getX(curr0) + currX * 0.5f;
        focusY = current.getY(curr0) + currY * 0.5f;
        currentPressure = current.getPressure(curr0) + current.getPressure(curr1);
        previousPressure = previous.getPressure(prev0) + previous.getPressure(prev1);
    }

    /** How much the span between the pointers grew since the previous event (1 = unchanged). */
    public float computeScale() {
        // A span of 100 before and 150 now gives 1.5. A zero previous span, as after reset or with
        // coincident pointers, gives 1 instead of a division by zero.
        return previousSpan > 0f ? currentSpan / previousSpan : 1f;
    }
}
