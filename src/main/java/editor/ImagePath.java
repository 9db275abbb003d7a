/*
 * Keeps the path, paint and list it is given by reference, with nothing copied. A caller that
 * changes them afterwards changes the stored stroke too.
 */
package editor;

import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

import app.editor2.DrawElement;
import sticker.ly.maker.models.ImagePathPoint;

/** One image-brush stroke: the finger's path, its paint and the images stamped along it. */
public final class ImagePath implements DrawElement {
    public final Path path;
    public final Paint paint;
    private final List<ImagePathPoint> elements;

    public ImagePath(Path path, Paint paint, List<ImagePathPoint> elements) {
        this.path = path;
        this.paint = paint;
        this.elements = elements;
    }

    /**
     * Returns the same list, not a copy.
     */
    public List<ImagePathPoint> getElements() {
        return elements;
    }
}
