/*
 * A view that, on every draw, walks a list of Graphic objects while holding lock and calls draw on
 * each one. It invalidates itself after every layout change, so the graphics are drawn again at
 * the new bounds.
 */
package sticker.ly.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public class GraphicOverlay extends View {
    /**
     * Code that changes graphics should hold this lock, because onDraw iterates the list under it.
     */
    public final Object lock = new Object();
    public final ArrayList graphics = new ArrayList();

    public abstract static class Graphic {
        /**
         * Receives no canvas; each graphic does its own drawing.
         */
        public abstract void draw();
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        Matrix transformationMatrix = new Matrix();
        // Redraw the overlay whenever the view is laid out again
        this.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> invalidate());
    }

    public int getImageWidth() {
        // Returns 0 whatever the view's state; getImageHeight does the same.
        return 0;
    }

    public int getImageHeight() {
        return 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When writers hold the same lock, the list cannot change during iteration, which would
        // otherwise throw ConcurrentModificationException.
        synchronized (this.lock) {
            Iterator it = this.graphics.iterator();
            while (it.hasNext()) {
                ((Graphic) it.next()).draw();
            }
        }
    }
}
