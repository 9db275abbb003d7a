// Stand-in for the image cropper com.theartofdev.edmodo.cropper (the fork with extra crop shapes; not
// served by the registry): CropOverlayView dims the image outside the CropImageView's crop window,
// outlines the window in its CropShape, and lets the user move the window, size it by a corner and,
// with multi-touch on, pinch it. It also lists the shapes that the shape picker offers.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import sticker.ly.R;

/**
 * Unlike the library, only the four corners and the inside of the window can be gripped, not its
 * edges; no guidelines are drawn; and the window's smallest side is a tenth of the image's shorter
 * side rather than a fixed size in dp.
 */
public class CropOverlayView extends View {
    private static final int NONE = -1, MOVE = 4;

    private final CropImageView cropView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector pinch;
    private final float dp;
    /** what the touch drags: a corner 0..3 (left-top, right-top, right-bottom, left-bottom), MOVE or NONE */
    private int grip = NONE;
    private float lastX, lastY;

    CropOverlayView(Context context, CropImageView cropView) {
        super(context);
        this.cropView = cropView;
        dp = getResources().getDisplayMetrics().density;
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                RectF w = cropView.window;
                float f = d.getScaleFactor();
                cropView.setWindow(w.centerX(), w.centerY(), w.width() * f, w.height() * f);
                return true;
            }
        });
    }

    /** The shapes of the shape picker, at the positions of their icons in getDefaultColors. */
    public static List<CropImageView.CropShape> getDefaulShapes() {
        return Arrays.asList(CropImageView.CropShape.SHAPE1, CropImageView.CropShape.OVAL);
    }

    /** The drawable ids of the icons of getDefaulShapes' shapes. */
    public static List<Integer> getDefaultColors() {
        return Arrays.asList(R.drawable.square_rounded, R.drawable.crop_shape_oval);
    }

    /** The outline of shape filling r: SHAPE1 is a square with rounded corners. */
    static Path shapePath(CropImageView.CropShape shape, RectF r) {
        Path p = new Path();
        if (shape == CropImageView.CropShape.OVAL) {
            p.addOval(r, Path.Direction.CW);
        } else if (shape == CropImageView.CropShape.SHAPE1) {
            float radius = Math.min(r.width(), r.height()) / 5;
            p.addRoundRect(r, radius, radius, Path.Direction.CW);
        } else {
            p.addRect(r, Path.Direction.CW);
        }
        return p;
    }

    private RectF windowInView() {
        RectF r = new RectF(cropView.window);
        cropView.imageToView.mapRect(r);
        return r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cropView.bitmap == null) return;
        RectF r = windowInView();
        Path outline = shapePath(cropView.shape, r);
        Path outside = new Path(outline);
        outside.setFillType(Path.FillType.INVERSE_WINDING);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawPath(outside, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * dp);
        canvas.drawPath(outline, paint);
        paint.setStrokeWidth(dp);
        canvas.drawRect(r, paint);
        paint.setStyle(Paint.Style.FILL);
        for (float[] c : corners(r)) canvas.drawCircle(c[0], c[1], 5 * dp, paint);
    }

    private static float[][] corners(RectF r) {
        return new float[][]{{r.left, r.top}, {r.right, r.top}, {r.right, r.bottom}, {r.left, r.bottom}};
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (cropView.bitmap == null) return false;
        if (cropView.multiTouch) pinch.onTouchEvent(e);
        float[] p = {e.getX(), e.getY()};
        Matrix viewToImage = new Matrix();
        cropView.imageToView.invert(viewToImage);
        viewToImage.mapPoints(p);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                grip = grip(e.getX(), e.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() == 1 && grip != NONE) drag(p[0] - lastX, p[1] - lastY);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                grip = NONE;
                break;
        }
        lastX = p[0];
        lastY = p[1];
        return grip != NONE || cropView.multiTouch;
    }

    private int grip(float x, float y) {
        RectF r = windowInView();
        float[][] c = corners(r);
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(x - c[i][0], y - c[i][1]) < 24 * dp) return i;
        }
        return r.contains(x, y) ? MOVE : NONE;
    }

    /** Moves the window, or the gripped corner, by (dx, dy) image pixels, keeping it inside the image. */
    private void drag(float dx, float dy) {
        RectF w = cropView.window;
        float iw = cropView.bitmap.getWidth(), ih = cropView.bitmap.getHeight(), min = Math.min(iw, ih) / 10;
        if (grip == MOVE) {
            w.offset(Math.max(-w.left, Math.min(dx, iw - w.right)), Math.max(-w.top, Math.min(dy, ih - w.bottom)));
        } else {
            boolean left = grip == 0 || grip == 3, top = grip == 0 || grip == 1;
            if (left) w.left = Math.max(0, Math.min(w.left + dx, w.right - min));
            else w.right = Math.min(iw, Math.max(w.right + dx, w.left + min));
            if (top) w.top = Math.max(0, Math.min(w.top + dy, w.bottom - min));
            else w.bottom = Math.min(ih, Math.max(w.bottom + dy, w.top + min));
            if (cropView.fixedAspectRatio) {
                float side = Math.min(Math.max(w.width(), w.height()),
                        Math.min(left ? w.right : iw - w.left, top ? w.bottom : ih - w.top));
                if (left) w.left = w.right - side; else w.right = w.left + side;
                if (top) w.top = w.bottom - side; else w.bottom = w.top + side;
            }
        }
        invalidate();
    }
}
