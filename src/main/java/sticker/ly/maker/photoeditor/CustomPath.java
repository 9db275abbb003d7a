/*
 * A Path that appends one marker object to segments for each moveTo, lineTo or quadTo call, in
 * call order, before the call reaches Path. The markers hold no coordinates, so segments records
 * the kind and order of these calls but not their points.
 */
package sticker.ly.maker.photoeditor;

import android.graphics.Path;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomPath extends Path implements Serializable {

    /**
     * Other Path methods are not overridden, so calls such as reset leave this list as it was.
     */
    public final ArrayList<Object> segments = new ArrayList<>();

    public final class MoveSegment implements Serializable {
        public MoveSegment() {
        }
    }

    public final class LineSegment implements Serializable {
        public LineSegment() {
        }
    }

    public final class QuadSegment implements Serializable {
        public QuadSegment() {
        }
    }

    @Override // android.graphics.Path
    public final void lineTo(float f, float f2) {
        this.segments.add(new LineSegment());
        super.lineTo(f, f2);
    }

    @Override // android.graphics.Path
    public final void moveTo(float x, float y) {
        this.segments.add(new MoveSegment());
        super.moveTo(x, y);
    }

    @Override // android.graphics.Path
    public final void quadTo(float x1, float y1, float x2, float y2) {
        this.segments.add(new QuadSegment());
        super.quadTo(x1, y1, x2, y2);
    }
}
