/*
 * Moves, scales and rotates an editor layer from touch events, and reports taps and selection.
 * Each event first passes through a two-pointer state machine on the MultiTouchTracker, which
 * tracks the active pointer pair, stores the gesture's start focus and span in
 * ScaleRotateListener, and on moves applies scale, rotation and focus translation. The event then
 * goes to the GestureDetector, which forwards taps to StickerTapListener, and finally, for enabled
 * views only, to single-pointer dragging and the select/deselect callbacks. Within this class
 * inProgress is only ever set from singleFinger, so the scale-and-rotate branch runs only when
 * that flag is true, and plain dragging pauses while it runs.
 */
package app.editor2;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.emoji.widget.EmojiTextView;

import sticker.ly.R;
import sticker.ly.maker.models.ViewType;

/***
 * A touch listener for making a view movable, resizable (via pinching) and rotatable
 */
@SuppressWarnings("ALL")
public final class MultiTouchListener implements View.OnTouchListener {

    /**
     * Move frames are applied only when the tracker's current pressure divided by its previous
     * pressure exceeds this; e.g. 0.5 / 1.0 = 0.5 skips the frame and keeps the old previousEvent.
     */
    private static final float PRESSURE_THRESHOLD = 0.67F;

    public final GestureDetector gestureDetector;
    public final EditorActionListener callback;

    /**
     * When false the scale factor is fixed at 1.0, but rotation and focus translation are still
     * applied.
     */
    public boolean scaleEnabled = true;
    /** Set by PhotoEditorController for image layers. */
    public boolean isImage;

    public interface StickerTapListener {
        void onSingleTap();

        void onLongPress3();

        void onDoubleTap3();
    }

    public StickerTapListener listener;
    public final boolean singleFinger;

    public MultiTouchListener(boolean singleFinger, EditorActionListener callback) {
        this.singleFinger = singleFinger;
        // The listener must be a ScaleRotateListener, because onTouch casts tracker.listener to
        // that type.
        this.tracker = new MultiTouchTracker(new ScaleRotateListener());
        gestureDetector = new GestureDetector(new StickerGestureListener());
        this.callback = callback;
        new Rect(0, 0, 0, 0);
    }

    public final MultiTouchTracker tracker;

    /**
     * Holds the per-gesture reference values: lastX/lastY are the tracker focus when the gesture
     * began and serve as pivot, and previousVector is the span vector at that moment, normalized
     * in place on each move.
     */
    public final class ScaleRotateListener extends
            MultiTouchTracker.TransformListenerAdapter {

        public float lastX, lastY;
        public final PointF previousVector = new PointF();

        /**
         * Called on cancel, pointer changes and gesture end; it queries the tracker's scale but
         * sets nothing on the view.
         */
        @Override
        public final void onTransform(View view, MultiTouchTracker tracker) {
            view.getScaleX();
            tracker.computeScale();
        }
    }

    /**
     * Drag anchor in view-local coordinates, set on touch-down and when the drag pointer is
     * lifted, not on each move.
     */
    public float lastX, lastY;

    /**
     * Pointer id that drives plain dragging; INVALID_POINTER_ID after up or cancel makes
     * findPointerIndex return -1, so later moves are ignored.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // two-finger scale and rotate tracking
        final int trackerAction = event.getActionMasked();
        if (trackerAction == MotionEvent.ACTION_DOWN) {
            tracker.reset();
        }
        // While the tracker flags the gesture invalid, all scale and rotate tracking is skipped
        // for this event.
        if (!tracker.invalidGesture) {
            final PointF spanVector = tracker.spanVector;
            final ScaleRotateListener scaleListener = (ScaleRotateListener) tracker.listener;
            boolean beginGesture = false;
            if (!tracker.inProgress) {
                switch (trackerAction) {
                    case MotionEvent.ACTION_DOWN:
                        tracker.activeId0 = event.getPointerId(0);
                        tracker.active0MostRecent = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        tracker.reset();
                        break;
                    // A second finger starts a gesture: a copy of the event becomes previousEvent
                    // and the new pointer becomes activeId1. If activeId0 is absent from the event
                    // or sits at the new pointer's index, findNewActiveIndex picks a replacement
                    // other than activeId1.
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        if (tracker.previousEvent != null) {
                            tracker.previousEvent.recycle();
                        }
                        tracker.previousEvent = MotionEvent.obtain(event);
                        final int actionIndex = event.getActionIndex();
                        final int index0 = event.findPointerIndex(tracker.activeId0);
                        final int activeId1 = tracker.activeId1 = event.getPointerId(actionIndex);
                        if (index0 < 0 || index0 == actionIndex) {
                            tracker.activeId0 = event.getPointerId(
                                    MultiTouchTracker.findNewActiveIndex(event, activeId1, -1));
                        }
                        tracker.active0MostRecent = false;
                        beginGesture = true;
                        break;
                    }
                }
            } else {
                switch (trackerAction) {
                    case MotionEvent.ACTION_UP:
                        tracker.reset();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        tracker.updateState(v, event);
                        if (tracker.currentPressure / tracker.previousPressure > PRESSURE_THRESHOLD) {
                            final float scale = scaleEnabled ? tracker.computeScale() : 1.0F;

                            // angle between the normalized previous and current span vectors
                            final PointF previousVector = scaleListener.previousVector;
                            // Both vectors are reduced to unit length in place, so after the first
                            // move previousVector keeps length 1, and the angle is always taken
                            // against the span recorded when the gesture began.
                            final float previousLength = (float) Math.sqrt(
                                    previousVector.y * previousVector.y + previousVector.x * previousVector.x);
                            previousVector.x /= previousLength;
                            previousVector.y /= previousLength;
                            // Example for the angle below: previous (1, 0) and current (0, 1) give
                            // (atan2(1, 0) − atan2(0, 1)) × 57.2958 = 1.5708 × 57.2958 ≈ 90
                            // degrees.
                            final float spanLength = (float) Math.sqrt(
                                    spanVector.y * spanVector.y + spanVector.x * spanVector.x);
                            spanVector.x /= spanLength;
                            spanVector.y /= spanLength;
                            // radians to degrees
                            final float angle = (float) ((Math.atan2(spanVector.y, spanVector.x)
                                    - Math.atan2(previousVector.y, previousVector.x)) * 57.29577951308232);

                            // The pivot is the focus when the gesture began, and the translation
                            // is the focus shift since then, so both are measured from the gesture
                            // start rather than from the last frame.
                            final float pivotX = scaleListener.lastX;
                            final float pivotY = scaleListener.lastY;
                            final float deltaX = tracker.focusX - pivotX;
                            final float deltaY = tracker.focusY - pivotY;
                            // Scale is clamped to [0.5, 2] for EmojiTextView and to [0.5, 10]
                            // otherwise; e.g. a current scale of 1.5 times a factor of 2 gives
                            // 3.0, which is kept for an image but cut to 2.0 for emoji text.
                            final float maxScale = v instanceof EmojiTextView ? 2.0F : 10.0F;
                            try {
                                // Any exception in this block is printed, and the remaining steps
                                // of this frame's transform are skipped.
                                adjustPivot(v, pivotX, pivotY);
                                translateView(v, deltaX, deltaY);
                                final float newScale = Math.max(0.5F, Math.min(maxScale, v.getScaleX() * scale));
                                if (newScale != Float.NaN) {
                                    v.setScaleX(newScale);
                                    v.setScaleY(newScale);
                                    // The control icons get the inverse scale so their on-screen
                                    // size stays constant: at scale 4 each icon is scaled by 0.25,
                                    // and 4 × 0.25 = 1.
                                    final float inverseScale = 1.0F / newScale;
                                    if (v.findViewById(R.id.imgPhotoEditorClose) != null) {
                                        v.findViewById(R.id.imgPhotoEditorClose).setScaleX(inverseScale);
                                        v.findViewById(R.id.imgPhotoEditorClose).setScaleY(inverseScale);
                                    }
                                    if (v.findViewById(R.id.imgPhotoEditorEdit) != null) {
                                        v.findViewById(R.id.imgPhotoEditorEdit).setScaleX(inverseScale);
                                        v.findViewById(R.id.imgPhotoEditorEdit).setScaleY(inverseScale);
                                    }
                                    if (v.findViewById(R.id.imgPhotoEditorDrag) != null) {
                                        v.findViewById(R.id.imgPhotoEditorDrag).setScaleX(inverseScale);
                                        v.findViewById(R.id.imgPhotoEditorDrag).setScaleY(inverseScale);
                                    }
                                    // Rotation is wrapped once into [-180, 180], so 170 + 20 = 190
                                    // becomes -170. It is then snapped to 0 when it lands strictly
                                    // within 5 degrees of zero.
                                    float rotation = v.getRotation() + angle;
                                    if (rotation > 180.0F) {
                                        rotation -= 360.0F;
                                    } else if (rotation < -180.0F) {
                                        rotation += 360.0F;
                                    }
                                    if (rotation >= -360.0F && rotation <= 360.0F) {
                                        v.setRotation(rotation);
                                    }
                                    if (rotation > -5.0F && rotation < 5.0F) {
                                        v.setRotation(0.0F);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!singleFinger) {
                                tracker.previousEvent.recycle();
                                tracker.previousEvent = MotionEvent.obtain(event);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        scaleListener.onTransform(v, tracker);
                        tracker.reset();
                        break;
                    // A third finger during a gesture restarts it. The pointer that became active
                    // most recently is kept as activeId0 and the new finger becomes activeId1; a
                    // replacement is chosen if the kept id is missing or equals the new one.
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        scaleListener.onTransform(v, tracker);
                        final int oldActiveId0 = tracker.activeId0;
                        final int oldActiveId1 = tracker.activeId1;
                        tracker.reset();
                        tracker.previousEvent = MotionEvent.obtain(event);
                        tracker.activeId0 = !tracker.active0MostRecent ? oldActiveId1 : oldActiveId0;
                        tracker.activeId1 = event.getPointerId(event.getActionIndex());
                        tracker.active0MostRecent = false;
                        if (event.findPointerIndex(tracker.activeId0) < 0 || tracker.activeId0 == tracker.activeId1) {
                            tracker.activeId0 = event.getPointerId(
                                    MultiTouchTracker.findNewActiveIndex(event, tracker.activeId1, -1));
                        }
                        beginGesture = true;
                        break;
                    }
                    // With more than two pointers, lifting one of the active pair swaps in another
                    // pointer and restarts from the current state, while lifting an inactive
                    // pointer only refreshes previousEvent and the tracker. With two or fewer
                    // pointers, or when no replacement exists, the gesture ends.
                    case MotionEvent.ACTION_POINTER_UP: {
                        final int pointerCount = event.getPointerCount();
                        final int actionIndex = event.getActionIndex();
                        final int actionId = event.getPointerId(actionIndex);
                        boolean gestureEnded = false;
                        if (pointerCount > 2) {
                            final int activeId0 = tracker.activeId0;
                            boolean restart = false;
                            if (actionId == activeId0) {
                                final int newIndex = MultiTouchTracker.findNewActiveIndex(event, tracker.activeId1, actionIndex);
                                if (newIndex < 0) {
                                    gestureEnded = true;
                                } else {
                                    scaleListener.onTransform(v, tracker);
                                    tracker.activeId0 = event.getPointerId(newIndex);
                                    tracker.active0MostRecent = true;
                                    restart = true;
                                }
                            } else if (actionId == tracker.activeId1) {
                                final int newIndex = MultiTouchTracker.findNewActiveIndex(event, activeId0, actionIndex);
                                if (newIndex < 0) {
                                    gestureEnded = true;
                                } else {
                                    scaleListener.onTransform(v, tracker);
                                    tracker.activeId1 = event.getPointerId(newIndex);
                                    tracker.active0MostRecent = false;
                                    restart = true;
                                }
                            }
                            if (restart) {
                                tracker.previousEvent = MotionEvent.obtain(event);
                                tracker.updateState(v, event);
                                scaleListener.lastX = tracker.focusX;
                                scaleListener.lastY = tracker.focusY;
                                scaleListener.previousVector.set(spanVector);
                                tracker.inProgress = singleFinger;
                            }
                            tracker.previousEvent.recycle();
                            tracker.previousEvent = MotionEvent.obtain(event);
                            tracker.updateState(v, event);
                        } else {
                            gestureEnded = true;
                        }
                        // When the gesture ends, the focus is set to the surviving active
                        // pointer's position and that pointer becomes activeId0, so a later second
                        // finger can begin a new gesture from it.
                        if (gestureEnded) {
                            tracker.updateState(v, event);
                            int activeId = tracker.activeId0;
                            if (actionId == activeId) {
                                activeId = tracker.activeId1;
                            }
                            final int index = event.findPointerIndex(activeId);
                            tracker.focusX = event.getX(index);
                            tracker.focusY = event.getY(index);
                            scaleListener.onTransform(v, tracker);
                            tracker.reset();
                            tracker.activeId0 = activeId;
                            tracker.active0MostRecent = true;
                        }
                        break;
                    }
                }
            }
            // Reference values for the new gesture are captured after updateState, so the pivot
            // and start span reflect the pointers as of this event.
            if (beginGesture) {
                tracker.updateState(v, event);
                scaleListener.lastX = tracker.focusX;
                scaleListener.lastY = tracker.focusY;
                scaleListener.previousVector.set(spanVector);
                tracker.inProgress = singleFinger;
            }
        }

        // This runs before the enabled check, as does the tracker block above, so a disabled view
        // still reports taps and can still be scaled and rotated, but is not dragged.
        gestureDetector.onTouchEvent(event);

        if (!v.isEnabled()) {
            return true;
        }

        final int action = event.getAction();
        final float rawX = event.getRawX();
        final float rawY = event.getRawY();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                final float eX = event.getRawX();
                final float eY = event.getRawY();
                activePointerId = event.getPointerId(0);
                // Views with id imgPhotoEditorImage are not raised on touch-down; every other view
                // is brought to the front.
                if (v.getId() != R.id.imgPhotoEditorImage) {
                    v.bringToFront();
                }
                notifyViewTouched(v, true);
                break;
            case MotionEvent.ACTION_MOVE:
                final int pointerIndexMove = event.findPointerIndex(activePointerId);
                if (pointerIndexMove != -1) {
                    final float currentX = event.getX(pointerIndexMove);
                    final float currentY = event.getY(pointerIndexMove);
                    // Plain dragging pauses while a scale-and-rotate gesture is in progress, since
                    // that branch already translates by the focus shift.
                    if (!tracker.inProgress) {
                        translateView(v, currentX - lastX, currentY - lastY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                notifyViewTouched(v, false);
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // If the lifted pointer was driving the drag, the drag switches to index 1 or 0,
                // whichever the lifted one is not. lastX/lastY jump to that pointer so the next
                // move does not leap.
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    final int newIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                    activePointerId = event.getPointerId(newIndex);
                }
                break;
            }
        }
        return true;
    }

    /**
     * Only views tagged with a ViewType trigger callbacks: touch-down sends onViewSelected and
     * touch-up sends onViewDeselected, while cancel sends neither.
     */
    public final void notifyViewTouched(View v, boolean active) {
        final Object viewType = v.getTag();
        if (callback != null && viewType != null && viewType instanceof ViewType) {
            if (active) callback.onViewSelected();
            else callback.onViewDeselected();
        }
    }

    /**
     * Forwards double tap, single tap-up and long press to the outer listener field, which may be
     * null; both tap events are reported as consumed.
     */
    public final class StickerGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            if (listener != null) {
                listener.onDoubleTap3();
            }
            return true;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            if (listener != null) {
                listener.onSingleTap();
            }
            return true;
        }

        @Override
        public final void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (listener != null) {
                listener.onLongPress3();
            }
        }
    }

    /**
     * Changes the pivot without moving the view on screen: the local origin is mapped through the
     * matrix before and after the change, and the translation is shifted by the difference. E.g.
     * with scale 2 and the pivot moving from (0, 0) to (10, 0), the origin's mapped x goes from 0
     * to 10 − 2 × 10 = −10, so translationX grows by 10.
     */
    public static void adjustPivot(View view, float pivotX, float pivotY) {
        if (view.getPivotX() == pivotX && view.getPivotY() == pivotY) {
            return;
        }
        float[] p = {0, 0};
        view.getMatrix().mapPoints(p);

        view.setPivotX(pivotX);
        view.setPivotY(pivotY);

        float[] p2 = {0, 0};
        view.getMatrix().mapPoints(p2);

        final float dx = p2[0] - p[0];
        final float dy = p2[1] - p[1];

        view.setTranslationX(view.getTranslationX() - dx);
        view.setTranslationY(view.getTranslationY() - dy);
    }

    /**
     * Converts a delta in the view's own scaled and rotated coordinates into parent units before
     * adding it to the translation, because touch coordinates are local to the transformed view;
     * mapVectors ignores translation. E.g. at scale 2 a local (5, 0) moves the view by (10, 0),
     * and at 90 degrees rotation it becomes (0, 5).
     */
    public static void translateView(View v, float dx, float dy) {
        float[] delta = new float[]{dx, dy};
        v.getMatrix().mapVectors(delta);

        v.setTranslationX(v.getTranslationX() + delta[0]);
        v.setTranslationY(v.getTranslationY() + delta[1]);
    }

}
