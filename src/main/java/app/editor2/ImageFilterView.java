/*
 * Draws sourceBitmap into a centred rectangle that keeps its aspect ratio. The rectangle is
 * computed once and reused until isInitialized is cleared, so a caller that changes the bitmap or
 * the view size must clear the flag before calling requestRender.
 */
package app.editor2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Shows the source bitmap with the current filter, fitted into the view. A render with
 * isInitialized false fits the bitmap again first.
 */
public final class ImageFilterView extends View {
    public PhotoFilter currentFilter = PhotoFilter.NONE;
    public Bitmap sourceBitmap;
    public boolean isInitialized;
    private final Rect target = new Rect();

    public ImageFilterView(Context context) {
        super(context);
    }

    public void requestRender() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = sourceBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (!isInitialized) {
            // Example: a 1000×500 view and a 400×400 bitmap give scale min(2.5, 1.25) = 1.25, so
            // the bitmap is drawn at 500×500 with left 250 and top 0.
            float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            int w = Math.round(bitmap.getWidth() * scale);
            int h = Math.round(bitmap.getHeight() * scale);
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            target.set(left, top, left + w, top + h);
            isInitialized = true;
        }
        canvas.drawBitmap(bitmap, null, target, null);
    }
}
