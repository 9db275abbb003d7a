/*
 * Draws a round color swatch: a disc filled with drawColor, centred in the view, with a light grey
 * outline drawn on top. The constructor reads a base color from the ColorPreview styleable into
 * color and into the shared paint. setDrawColor, setDrawSize and setImageSize store new state and
 * call invalidate, and onDraw repaints from those fields on the next frame. The disc's radius
 * follows only the view's width, not drawSize.
 */
package sticker.ly.maker.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import sticker.ly.R;

public class DrawColorPreview extends View {
    /**
     * Fill color of the disc; stays -1 until setDrawColor changes it.
     */
    public int drawColor = -1;
    public int color = -16777216;
    public final Paint paint = new Paint();
    public boolean isDrawSize = true;
    /**
     * Holds 10 plus the value passed to either size setter; getDrawSize returns it with that
     * offset included.
     */
    public float drawSize = 100.0f;

    public DrawColorPreview(Context context, AttributeSet rawAttrs) {
        super(context, rawAttrs);
        // A TypedArray must be recycled, and the finally block does it even if a paint setter
        // throws.
        TypedArray attrs = context.getTheme().obtainStyledAttributes(rawAttrs, R.styleable.ColorPreview, 0, 0);
        try {
            // Reads index 0 of ColorPreview, falling back to -16777216 when the attribute is
            // absent.
            int attrColor = attrs.getColor(0, -16777216);
            this.color = attrColor;
            this.paint.setAntiAlias(true);
            this.paint.setColor(attrColor);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            this.paint.setStrokeJoin(Paint.Join.ROUND);
            this.paint.setStyle(Paint.Style.FILL);
        } finally {
            attrs.recycle();
        }
    }

    public void setDrawSize(float size) {
        // Adds a fixed 10, so setDrawSize(40) makes getDrawSize return 50.
        this.drawSize = 10.0f + size;
        this.isDrawSize = true;
        invalidate();
    }

    public float getDrawSize() {
        return this.drawSize;
    }

    public void setImageSize(float size) {
        // Applies the same offset as setDrawSize but clears isDrawSize.
        this.drawSize = 10.0f + size;
        this.isDrawSize = false;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            boolean drawingSize = this.isDrawSize;
            int baseColor = this.color;
            Paint drawPaint = this.paint;
            drawPaint.setColor(baseColor);
            drawPaint.setColor(this.drawColor);
            // Filled circle in the selected color, then a light grey outline around it
            drawPaint.setStyle(Paint.Style.FILL);
            drawPaint.setColor(this.drawColor);
            // The radius is 32% of the width: a width of 200 gives radius 64 around (100,
            // height/2), and integer division puts the centre of an odd width half a pixel left.
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), ((float) getWidth()) * 0.32f, drawPaint);
            // No stroke width is ever set, so the outline uses the paint's default hairline width.
            drawPaint.setStyle(Paint.Style.STROKE);
            drawPaint.setColor(-3355444);
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), ((float) getWidth()) * 0.32f, drawPaint);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setDrawColor(int newColor) {
        // An equal color returns early, which skips a needless redraw.
        if (this.drawColor != newColor) {
            this.drawColor = newColor;
            this.isDrawSize = true;
            invalidate();
        }
    }
}
