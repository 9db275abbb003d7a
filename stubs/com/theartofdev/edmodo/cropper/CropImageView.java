// Stand-in for the image cropper com.theartofdev.edmodo.cropper (Android-Image-Cropper, the fork with
// extra crop shapes; not served by the registry): CropImageView loads and shows an image (fit to the
// view), keeps a crop window of a CropShape over it (on its CropOverlayView), rotates and flips the
// image, and crops it: the window's pixels, transparent outside the shape.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * Unlike the library, getWholeImageRect, getCropRect and setCropRect work in the pixels of the
 * shown bitmap, after sampling, rotation and flips, not in those of the source image; a fixed
 * aspect ratio is always 1:1, and the image never zooms to the crop window.
 */
public class CropImageView extends FrameLayout {

    public enum CropShape { RECTANGLE, OVAL, SHAPE1 }

    public interface OnSetImageUriCompleteListener {
        /** error is null when the image loaded */
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /**
     * Holds only the bitmap and the error; the library's result also carries the source URI, crop
     * points, crop rectangle and rotation.
     */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() { return bitmap; }

        public Exception getError() { return error; }
    }

    /** longest side an image is loaded at */
    private static final int MAX_SIDE = 2048;

    private final CropOverlayView overlay;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** the image as shown: loaded, then rotated and flipped */
    Bitmap bitmap;
    /** the crop window, in the image's pixels */
    final RectF window = new RectF();
    /** image pixels to view pixels: the image fitted and centred */
    final Matrix imageToView = new Matrix();
    CropShape shape = CropShape.RECTANGLE;
    boolean fixedAspectRatio, multiTouch;
    private OnSetImageUriCompleteListener setImageListener;
    private OnCropImageCompleteListener cropListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        overlay = new CropOverlayView(context, this);
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) { setImageListener = listener; }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) { cropListener = listener; }

    /** Loads the image off the main thread; then shows it with the default crop window and tells the listener. */
    public void setImageUriAsync(Uri uri) {
        new Thread(() -> {
            Bitmap loaded = null;
            Exception error = null;
            try {
                loaded = decode(uri);
            } catch (Exception e) {
                error = e;
            }
            Bitmap b = loaded;
            Exception err = error;
            main.post(() -> {
                if (b != null) {
                    bitmap = b;
                    setCropRect(null);
                    invalidate();
                }
                if (setImageListener != null) setImageListener.onSetImageUriComplete(this, uri, err);
            });
        }).start();
    }

    /**
     * Unlike the library, this ignores the image's EXIF orientation and samples by powers of two
     * only until the longer side is at most MAX_SIDE: a 5000×3000 image loads at inSampleSize 4,
     * about 1250×750.
     */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, o);
        }
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > MAX_SIDE) o.inSampleSize *= 2;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap b = BitmapFactory.decodeStream(in, null, o);
            if (b == null) throw new IOException("not an image: " + uri);
            return b;
        }
    }

    public void setShowCropOverlay(boolean show) { overlay.setVisibility(show ? VISIBLE : INVISIBLE); }

    public void setMultiTouchEnabled(boolean enabled) { multiTouch = enabled; }

    public CropShape getCropShape() { return shape; }

    public void setCropShape(CropShape cropShape) {
        shape = cropShape;
        overlay.invalidate();
    }

    /** Fixed: the window is a square (kept centred where it was). */
    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        if (bitmap != null) setWindow(window.centerX(), window.centerY(), window.width(), window.height());
    }

    /** The whole image, in its pixels; null before an image is shown. */
    public Rect getWholeImageRect() {
        return bitmap == null ? null : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /** The crop window, in the image's pixels; null before an image is shown. */
    public Rect getCropRect() {
        if (bitmap == null) return null;
        Rect r = new Rect();
        window.round(r);
        return r;
    }

    /** null puts back the default window: the middle 80% of the image. */
    public void setCropRect(Rect rect) {
        if (bitmap == null) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (rect == null) {
            setWindow(w / 2f, h / 2f, w * 0.8f, h * 0.8f);
        } else {
            window.set(rect);
            if (!window.intersect(0, 0, w, h)) window.set(0, 0, w, h);
            overlay.invalidate();
        }
    }

    /** Sets the window around (cx, cy), square while the aspect ratio is fixed, kept inside the image. */
    void setWindow(float cx, float cy, float w, float h) {
        float iw = bitmap.getWidth(), ih = bitmap.getHeight(), min = Math.min(iw, ih) / 10;
        if (fixedAspectRatio) w = h = Math.min(Math.min(w, h), Math.min(iw, ih));
        w = Math.max(min, Math.min(w, iw));
        h = Math.max(min, Math.min(h, ih));
        float l = Math.max(0, Math.min(cx - w / 2, iw - w)), t = Math.max(0, Math.min(cy - h / 2, ih - h));
        window.set(l, t, l + w, t + h);
        overlay.invalidate();
    }

    public void rotateImage(int degrees) {
        Matrix m = new Matrix();
        m.setRotate(degrees);
        transform(m);
    }

    public void flipImageHorizontally() {
        Matrix m = new Matrix();
        m.setScale(-1, 1);
        transform(m);
    }

    public void flipImageVertically() {
        Matrix m = new Matrix();
        m.setScale(1, -1);
        transform(m);
    }

    /** Turns the image by m; the crop window goes with it. */
    private void transform(Matrix m) {
        if (bitmap == null) return;
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(bounds);
        m.postTranslate(-bounds.left, -bounds.top);
        m.mapRect(window);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        window.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
        overlay.invalidate();
    }

    /** The crop window's pixels of the shown image, transparent outside the crop shape; null before an image is shown. */
    public Bitmap getCroppedImage() {
        return bitmap == null ? null : crop(bitmap, getCropRect(), shape);
    }

    /** Crops off the main thread and hands the result to the OnCropImageCompleteListener. */
    public void getCroppedImageAsync() {
        Bitmap src = bitmap;
        Rect rect = getCropRect();
        CropShape cropShape = shape;
        new Thread(() -> {
            Bitmap out = null;
            Exception error = null;
            try {
                if (src == null) throw new IllegalStateException("no image");
                out = crop(src, rect, cropShape);
            } catch (Exception e) {
                error = e;
            }
            CropResult result = new CropResult(out, error);
            main.post(() -> {
                if (cropListener != null) cropListener.onCropImageComplete(this, result);
            });
        }).start();
    }

    private static Bitmap crop(Bitmap src, Rect r, CropShape shape) {
        Bitmap out = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        c.drawPath(CropOverlayView.shapePath(shape, new RectF(0, 0, r.width(), r.height())), p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(src, -r.left, -r.top, p);
        return out;
    }

    /** Fits the image to the view, centred (called on every draw, so the overlay's touches use what is shown). */
    private void fitImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float s = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        imageToView.setScale(s, s);
        imageToView.postTranslate((getWidth() - bitmap.getWidth() * s) / 2, (getHeight() - bitmap.getHeight() * s) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        fitImage();
        canvas.drawBitmap(bitmap, imageToView, bitmapPaint);
    }
}
