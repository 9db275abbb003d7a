/*
 * Resets the PhotoEditorView's filter view whenever the source image changes. The filter goes back
 * to NONE and a render is requested, then the new bitmap is stored with isInitialized set to
 * false.
 */
package sticker.ly.maker.photoeditor;

import android.graphics.Bitmap;
import android.util.Log;

import app.editor2.ImageFilterView;
import app.editor2.PhotoFilter;

public final class BitmapChangeListener implements SourceImageView.OnImageChangeListener {
    public final PhotoEditorView editorView;

    public final void onBitmapLoaded(Bitmap sourceBitmap) {
        PhotoEditorView editorView = this.editorView;
        ImageFilterView filterView = editorView.filterView;
        filterView.currentFilter = PhotoFilter.NONE;
        filterView.requestRender();
        ImageFilterView filterView1 = editorView.filterView;
        // May be null when the source view holds no drawable.
        filterView1.sourceBitmap = sourceBitmap;
        filterView1.isInitialized = false;
        Log.d("PhotoEditorView", "onBitmapLoaded() called with: sourceBitmap = [" + sourceBitmap + "]");
    }

    public BitmapChangeListener(PhotoEditorView view) {
        this.editorView = view;
    }
}
