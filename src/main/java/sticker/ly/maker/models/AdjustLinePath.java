/*
 * Pairs a drawing path with the paint used for it, as a DrawElement for the editor.
 */
package sticker.ly.maker.models;

import android.graphics.Paint;
import android.graphics.Path;

import app.editor2.DrawElement;

import sticker.ly.maker.photoeditor.CustomPath;

public class AdjustLinePath implements DrawElement {
    private final Paint mDrawPaint;
    private final CustomPath mDrawPath;

    public AdjustLinePath(CustomPath path, Paint paint) {
        // The paint is copied, so later changes to the caller's paint leave this element's look
        // unchanged; the path is kept by reference, so edits to it still show.
        mDrawPaint = new Paint(paint);
        mDrawPath = path;
    }


    public Paint getDrawPaint() {
        return mDrawPaint;
    }

    public Path getDrawPath() {
        return mDrawPath;
    }
}
