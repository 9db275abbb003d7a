/*
 * Previews a brush or image size as a centred disc in drawColor whose diameter is drawSize. When
 * isDrawSize is set, onDraw first paints a translucent backdrop disc in the base color that spans
 * the view's width. setImageSize clears that flag so only the size disc shows, while setDrawSize
 * and setDrawColor set it again. Each setter stores its state and calls invalidate, and onDraw
 * repaints from it.
 */
package sticker.ly.maker.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import sticker.ly.R;

public class DrawImageSizePreview extends View {
    public int drawColor = -1;
    public int color = -16777216;
    public final Paint paint = new Paint();
    public boolean isDrawSize = true;
    /**
     * Diameter of the size disc; both setters store 10 plus their argument.
     */
    public float drawSize = 100.0f;

    public DrawImageSizePreview(Context context, AttributeSet rawAttrs) {
        super(context, rawAttrs);
        TypedArray attrs = context.getTheme().obtainStyledAttributes(rawAttrs, R.styleable.ColorPreview, 0, 0);
        try {
            int attrColor = attrs.getColor(0, -16777216);
            this.color = attrColor;
            this.paint.setAntiAlias(true);
            this.paint.setColor(attrColor);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            this.paint.setStrokeJoin(Paint.Join.ROUND);
            // The style is FILL, so this width does not change how the discs are drawn.
            this.paint.setStrokeWidth(this.drawSize);
            this.paint.setStyle(Paint.Style.FILL);
        } finally {
            attrs.recycle();
        }
    }

    public void setImageSize(float size) {
        // For example, setImageSize(30) gives a 40-pixel disc with no backdrop.
        this.drawSize = 10.0f + size;
        this.isDrawSize = false;
        invalidate();
    }

    public void setDrawSize(float size) {
        this.drawSize = 10.0f + size;
        this.isDrawSize = true;
        invalidate();
    }

    public float getDrawSize() {
        return this.drawSize;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            boolean drawingSize = this.isDrawSize;
            int baseColor = this.color;
            Paint drawPaint = this.paint;
            if (drawingSize) {
                // Translucent background disc behind the size preview
                drawPaint.setColor(baseColor);
                // Calling setAlpha after setColor replaces the color's own alpha with 190 out of
                // 255.
                drawPaint.setAlpha(190);
                // The radius is half the width, so the backdrop spans the view horizontally.
                canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), (float) (getWidth() / 2), drawPaint);
            } else {
                drawPaint.setColor(baseColor);
            }
            drawPaint.setColor(this.drawColor);
            // Forces full opacity, which drops any alpha in drawColor and undoes the 190 left from
            // the backdrop.
            drawPaint.setAlpha(255);
            // Half of drawSize: setDrawSize(30) stores 40 and draws radius 20.
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), this.drawSize / 2.0f, drawPaint);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setDrawColor(int newColor) {
        // There is no equality check here, so every call redraws, and after setImageSize a call
        // brings the backdrop back.
        this.drawColor = newColor;
        this.isDrawSize = true;
        invalidate();
    }
}
