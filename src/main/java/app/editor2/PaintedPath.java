/*
 * Holds one finished stroke for redrawing. Later changes to the drawing paint leave it alone, but
 * the caller must not reset or reuse the Path it passed in.
 */
package app.editor2;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * A finished stroke. The paint is copied, so the stroke keeps the colour and width it was drawn
 * with; the path is kept by reference.
 */
public final class PaintedPath implements DrawElement {
    private final Path path;
    private final Paint paint;

    public PaintedPath(Path path, Paint paint) {
        this.path = path;
        this.paint = new Paint(paint);
    }

    public Path getPath() {
        return path;
    }

    public Paint getPaint() {
        return paint;
    }
}
