/*
 * Drives single-finger editing of a layer. Touch-down classifies the touch by its distance to the
 * view's corners into a mode (top-left 4, bottom-left 3, bottom-right 2, elsewhere 1), reports it
 * to stateListener and raises the view. Moves in mode 1 drag by raw screen deltas with a snap to
 * zero translation, and moves in mode 2 scale and rotate about the view center. Handle modes act
 * only while the view is active or its close icon is shown; dragging works regardless. Taps go
 * through the GestureDetector to tapListener, and snapping needs context to be set.
 */
package app.editor2;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import sticker.ly.R;
import sticker.ly.maker.views.EditorTextView;

public final class ViewTransformListener implements View.OnTouchListener {

    /**
     * Bounds are exclusive and not clamped: a computed scale of 0.6 or 12 leaves the current scale
     * unchanged.
     */
    private static final float MIN_SCALE = 0.7f;
    private static final float MAX_SCALE = 10f;
    /**
     * A touch-down strictly closer than this to a corner, in view-local pixels, selects that
     * corner's handle mode.
     */
    public final float cornerRadius;

    public final GestureDetector gestureDetector;
    public ViewTapListener tapListener;
    public TransformStateListener stateListener;
    public TransformCallback transformCallback;
    public int touchMode;

    /**
     * Recomputed on each touch-down from the unscaled layout size, so these points are in
     * view-local coordinates.
     */
    public final PointF center = new PointF();
    public final PointF topLeft = new PointF();
    public final PointF topRight = new PointF();
    public final PointF bottomRight = new PointF();
    public final PointF bottomLeft = new PointF();

    public final PointF startPoint = new PointF();
    public final PointF prevPoint = new PointF();
    public final PointF currentPoint = new PointF();

    /**
     * Raw screen coordinates of the previous event. Dragging uses these because local coordinates
     * shift as the view itself moves.
     */
    public float lastRawX, lastRawY;

    public Context context;
    /**
     * Snap distance in pixels, computed once from context as 3 dp rounded; e.g. density 2.75 gives
     * (int)(8.25 + 0.5) = 8.
     */
    public float touchSlop;

    public ViewTransformListener(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        gestureDetector = new GestureDetector(new ViewGestureListener());
        new PointF();
        new PointF();
    }

    public final class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            if (tapListener != null) tapListener.onDoubleTap2();
            return true;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            if (tapListener != null) tapListener.onSingleTap();
            return true;
        }

        @Override
        public final void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (tapListener != null) tapListener.onLongPress2();
        }
    }

    public float currentRawX, currentRawY;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        final float rawX = event.getRawX();
        final float rawY = event.getRawY();

        // Fed before the switch so that taps are reported even when a move returns early.
        gestureDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.set(event.getX(), event.getY());
                startPoint.set(x, y);
                prevPoint.set(x, y);
                final int width = v.getRight() - v.getLeft();
                final int height = v.getBottom() - v.getTop();

                center.set(width / 2, height / 2);

                // In right-to-left layouts the left and right corners swap, so the "left" handles
                // sit on the view's right edge.
                if (v.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                    topLeft.set(0, 0);
                    topRight.set(width, 0);
                    bottomRight.set(width, height);
                    bottomLeft.set(0, height);
                } else {
                    topLeft.set(width, 0);
                    topRight.set(0, 0);
                    bottomRight.set(0, height);
                    bottomLeft.set(width, height);
                }

                // Corners are tested in this order and the first hit wins; e.g. with cornerRadius
                // 40, a touch at (10, 10) is 14.1 from the top-left corner and selects mode 4.
                if (distance(topLeft, startPoint) < cornerRadius) {
                    // top-left corner handle
                    touchMode = 4;
                } else if (distance(bottomLeft, startPoint) < cornerRadius) {
                    // bottom-left corner handle
                    touchMode = 3;
                } else if (distance(bottomRight, startPoint) < cornerRadius) {
                    // bottom-right handle: scale and rotate
                    touchMode = 2;
                } else {
                    // plain drag
                    touchMode = 1;
                }

                // The mode is reported before the bring-to-front call; with TransformStateHandler
                // as listener, mode 4 deletes the view first.
                if (stateListener != null) {
                    stateListener.onModeChanged(touchMode);
                    stateListener.onBringToFront(v);
                }

                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // No action required
                break;
            case MotionEvent.ACTION_UP:
                if (stateListener != null) stateListener.onTouchEnd();
                if (v instanceof EditorTextView) {
                    ((EditorTextView) v).setShowCross(false);
                }
                // Release reports 1.0 on both axes.
                if (transformCallback != null) {
                    transformCallback.onStartEndSlide(1.0F);
                    transformCallback.onTopBottomSlide(1.0F);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currentRawX = rawX;
                currentRawY = rawY;

                currentPoint.set(x, y);

                // In a handle mode, an inactive EditorTextView, or a view whose close icon exists
                // but is hidden, only advances the tracking points and skips the transform. A view
                // without a close icon is not gated.
                if (v instanceof EditorTextView) {
                    if (!((EditorTextView) v).active && touchMode != 1) {
                        prevPoint.set(currentPoint);
                        lastRawX = currentRawX;
                        lastRawY = currentRawY;
                        return true;
                    }
                } else {
                    final ImageView imgPhotoEditorClose = (ImageView) v.findViewById(R.id.imgPhotoEditorClose);
                    if (imgPhotoEditorClose != null && imgPhotoEditorClose.getVisibility() != View.VISIBLE && touchMode != 1) {
                        prevPoint.set(currentPoint);
                        lastRawX = currentRawX;
                        lastRawY = currentRawY;
                        return true;
                    }
                }

                if (touchMode == 1) {

                    // Per-frame delta in screen pixels, since the lastRaw values advance after
                    // every processed move.
                    float deltaX = currentRawX - lastRawX;
                    float deltaY = currentRawY - lastRawY;

                    v.setTranslationX(v.getTranslationX() + deltaX);
                    v.setTranslationY(v.getTranslationY() + deltaY);

                    if (context != null) {
                        if (touchSlop == 0) {
                            touchSlop = (int) (3 * context.getResources().getDisplayMetrics()
                                    .density + 0.5f);
                        }
                        // Snap test per axis: if the new translation plus this frame's delta lies
                        // strictly within ±touchSlop, the axis is reset to 0. E.g. with slop 8, a
                        // new translationX of 3 and a delta of 2 give 5, so X snaps to 0.
                        float diff = v.getTranslationX() + deltaX;
                        if (diff > -touchSlop && diff < touchSlop) {
                            v.setTranslationX(0);
                        }
                        if (transformCallback != null) {
                            // The X translation is passed to onTopBottomSlide and the Y
                            // translation to onStartEndSlide.
                            transformCallback.onTopBottomSlide(v.getTranslationX());
                        }
                        diff = v.getTranslationY() + deltaY;
                        if (diff > -touchSlop && diff < touchSlop) {
                            v.setTranslationY(0);
                        }
                        if (transformCallback != null) {
                            transformCallback.onStartEndSlide(v.getTranslationY());
                        }

                        float d1 = v.getTranslationX();
                        float d2 = v.getTranslationY();
                    }
                } else if (touchMode == 2) {
                    // Scale is the finger's distance from the center now, divided by its distance
                    // at touch-down. The local distance is multiplied by the current scale because
                    // local coordinates shrink as the view grows. With the pivot at the center, a
                    // start of 100 and a current 150 at scale 1 give 1.5; at scale 1.5 the same
                    // screen point lies 100 local units away, giving 1.5 × 100 / 100 = 1.5 again.
                    double currentDistance = distance(startPoint, center);

                    float sX = v.getScaleX();
                    final float dx = center.x - currentPoint.x;
                    final float dy = center.y - currentPoint.y;

                    double moving = Math.sqrt(dx * dx * sX * sX + dy * dy * sX * sX);
                    // A finger exactly on the center gives zero and leaves the view unchanged.
                    if (moving != 0) {
                        float scaleDrag = (float) (moving / currentDistance);

                        // The angle is how far the finger has turned around the center since
                        // touch-down, in local coordinates. It is added to the current rotation
                        // and reduced modulo 360.
                        double lastRotate = Math.atan2(currentPoint.y - center.y,
                                currentPoint.x - center.x);
                        double startRotate = Math.atan2(startPoint.y - center.y, startPoint.x - center.x);

                        float angle = ((float) Math.toDegrees(lastRotate) - (float) Math.toDegrees(
                                startRotate));

                        rotationDelta = angle;

                        float rotation = (v.getRotation() + rotationDelta) % 360;

                        if (rotation >= -360 && rotation <= 360) {
                            v.setRotation(rotation);
                        }
                        // Within 5 degrees of zero the rotation snaps to 0 and an EditorTextView
                        // shows its cross; otherwise the cross is hidden.
                        if (rotation > -5 && rotation < 5) {
                            v.setRotation(0);
                            if (v instanceof EditorTextView) {
                                ((EditorTextView) v).setShowCross(true);
                            }
                        } else {
                            if (v instanceof EditorTextView) {
                                ((EditorTextView) v).setShowCross(false);
                            }
                        }
                        if (scaleDrag > MIN_SCALE && scaleDrag < MAX_SCALE) {
                            v.setScaleX(scaleDrag);
                            v.setScaleY(scaleDrag);
                            // Text views take the scale through setScale; other views give their
                            // three icons the inverse scale so the icons keep their screen size. A
                            // view lacking one of those icons throws inside the try, the exception
                            // is printed, and the view keeps its new scale.
                            float inverseScale = 1 / scaleDrag;
                            try {
                                if (v instanceof EditorTextView) {
                                    ((EditorTextView) v).setScale(scaleDrag);
                                    v.invalidate();
                                } else {
                                    v.findViewById(R.id.imgPhotoEditorEdit).setScaleX(inverseScale);
                                    v.findViewById(R.id.imgPhotoEditorEdit).setScaleY(inverseScale);
                                    v.findViewById(R.id.imgPhotoEditorDrag).setScaleX(inverseScale);
                                    v.findViewById(R.id.imgPhotoEditorDrag).setScaleY(inverseScale);
                                    v.findViewById(R.id.imgPhotoEditorClose).setScaleX(inverseScale);
                                    v.findViewById(R.id.imgPhotoEditorClose).setScaleY(inverseScale);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Advanced after every processed move, so each drag delta is relative to the
                // previous frame.
                prevPoint.set(currentPoint);
                lastRawX = currentRawX;
                lastRawY = currentRawY;

                break;
        }
        return true;
    }

    public static double distance(PointF fromPoint, PointF toPoint) {
        float x = toPoint.x - fromPoint.x;
        float y = toPoint.y - fromPoint.y;
        return Math.sqrt((x * x) + (y * y));
    }

    public float rotationDelta;

    public final PointF downPoint = new PointF();

    /**
     * Receives the taps forwarded by ViewGestureListener when tapListener is set.
     */
    public interface ViewTapListener {
        void onDoubleTap2();

        void onSingleTap();

        void onLongPress2();
    }

    /**
     * Receives the view's translations during a drag, and 1.0 on both axes at release.
     */
    public interface TransformCallback {
        void onStartEndSlide(float y);

        void onTopBottomSlide(float x);
    }

    /**
     * On each touch-down, onModeChanged is followed by onBringToFront; onTouchEnd fires on
     * release.
     */
    public interface TransformStateListener {

        void onTouchEnd();

        /**
         * @param mode 1 drag, 2 bottom-right handle (scale and rotate),
         *             3 bottom-left corner, 4 top-left corner
         */
        void onModeChanged(int mode);

        void onBringToFront(View view);
    }
}
