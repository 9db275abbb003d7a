/*
 * An AppCompatImageView that reports image changes: after each image setter it overrides, it turns
 * the current drawable into a Bitmap with getBitmap and passes it to changeListener's
 * onBitmapLoaded. OnImageChangeListener declares no methods, so each override casts the listener
 * to BitmapChangeListener, and any listener set here must be of that class. The null checks let
 * setters run before a listener is attached.
 */
package sticker.ly.maker.photoeditor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;

public final class SourceImageView extends AppCompatImageView {
    public OnImageChangeListener changeListener;

    public interface OnImageChangeListener {
    }

    public SourceImageView(Context context) {
        super(context, null);
    }

    /**
     * BitmapDrawable content is returned directly; any other drawable type is drawn into a new bitmap.
     * It returns null when there is no drawable.
     */
    public final Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            // Hands back the drawable's own bitmap, not a copy, so the filter view and this view
            // share it.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable != null) {
            // A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below
            // 1; a ColorDrawable, for example, is clamped to width 1 and height 1.
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            // A new ARGB_8888 bitmap on every call, at 4 bytes a pixel: a 500 by 400 drawable
            // costs 800,000 bytes each time a setter fires.
            Bitmap rendered = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Bounds are saved and put back, so drawing at 0,0 with the intrinsic size leaves the
            // drawable's placement in this view unchanged.
            Rect oldBounds = drawable.copyBounds();
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(rendered));
            drawable.setBounds(oldBounds);
            return rendered;
        }
        return null;
    }


    /**
     * super wraps the bitmap in a BitmapDrawable, so the listener gets back that same bitmap.
     */
    @Override
    public final void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        OnImageChangeListener onImageChangeListener = this.changeListener;
        if (onImageChangeListener != null) {
            Bitmap bitmap2 = getBitmap();
            ((BitmapChangeListener) onImageChangeListener).onBitmapLoaded(bitmap2);
        }
    }


    @Override
    public final void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        OnImageChangeListener onImageChangeListener = this.changeListener;
        if (onImageChangeListener != null) {
            Bitmap bitmap = getBitmap();
            ((BitmapChangeListener) onImageChangeListener).onBitmapLoaded(bitmap);
        }
    }


    @Override
    public final void setImageIcon(Icon icon) {
        super.setImageIcon(icon);
        OnImageChangeListener onImageChangeListener = this.changeListener;
        if (onImageChangeListener != null) {
            Bitmap bitmap = getBitmap();
            ((BitmapChangeListener) onImageChangeListener).onBitmapLoaded(bitmap);
        }
    }

    /**
     * The drawable stays in place on a level change, yet the listener still fires and the filter
     * view is reset to NONE.
     */
    @Override
    public final void setImageLevel(int i) {
        super.setImageLevel(i);
        OnImageChangeListener onImageChangeListener = this.changeListener;
        if (onImageChangeListener != null) {
            Bitmap bitmap = getBitmap();
            ((BitmapChangeListener) onImageChangeListener).onBitmapLoaded(bitmap);
        }
    }

    /**
     * getBitmap ignores the image matrix, so the bitmap sent here matches the one sent before, yet
     * the filter view still goes back to NONE.
     */
    @Override
    public final void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        OnImageChangeListener onImageChangeListener = this.changeListener;
        if (onImageChangeListener != null) {
            Bitmap bitmap = getBitmap();
            ((BitmapChangeListener) onImageChangeListener).onBitmapLoaded(bitmap);
        }
    }

    @Override
    public final void setImageResource(int i) {
        super.setImageResource(i);
        OnImageChangeListener onImageChangeListener = this.changeListener;
        if (onImageChangeListener != null) {
            Bitmap bitmap = getBitmap();
            ((BitmapChangeListener) onImageChangeListener).onBitmapLoaded(bitmap);
        }
    }


    @Override
    public final void setImageState(int[] iArr, boolean z) {
        super.setImageState(iArr, z);
        OnImageChangeListener onImageChangeListener = this.changeListener;
        if (onImageChangeListener != null) {
            Bitmap bitmap = getBitmap();
            ((BitmapChangeListener) onImageChangeListener).onBitmapLoaded(bitmap);
        }
    }


    /**
     * The same reset follows a tint change; for a BitmapDrawable the bitmap sent is the raw one
     * without the tint.
     */
    @Override
    public final void setImageTintList(ColorStateList colorStateList) {
        super.setImageTintList(colorStateList);
        OnImageChangeListener onImageChangeListener = this.changeListener;
        if (onImageChangeListener != null) {
            Bitmap bitmap = getBitmap();
            ((BitmapChangeListener) onImageChangeListener).onBitmapLoaded(bitmap);
        }
    }

    @Override
    public final void setImageTintMode(PorterDuff.Mode mode) {
        super.setImageTintMode(mode);
        OnImageChangeListener onImageChangeListener = this.changeListener;
        if (onImageChangeListener != null) {
            Bitmap bitmap = getBitmap();
            ((BitmapChangeListener) onImageChangeListener).onBitmapLoaded(bitmap);
        }
    }

    @Override
    public final void setImageURI(Uri uri) {
        // After a URI load, the drawable may be some type other than BitmapDrawable, and getBitmap
        // then draws it into a new bitmap.
        super.setImageURI(uri);
        OnImageChangeListener onImageChangeListener = this.changeListener;
        if (onImageChangeListener != null) {
            Bitmap bitmap = getBitmap();
            ((BitmapChangeListener) onImageChangeListener).onBitmapLoaded(bitmap);
        }
    }
}
