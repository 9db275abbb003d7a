/*
 * Handles a layer's transform-state callbacks from ViewTransformListener. A touch-down classified
 * as mode 4 deletes the layer as a STICKER through PhotoEditorController.deleteView, and each
 * onBringToFront call raises the given view; touch end does nothing.
 */
package app.editor2;

import android.view.View;

import sticker.ly.maker.models.ViewType;

public final class TransformStateHandler implements ViewTransformListener.TransformStateListener {
    public final PhotoEditorController owner;
    public final View view;

    public TransformStateHandler(final PhotoEditorController photoEditorController, final View view) {
        owner = photoEditorController;
        this.view = view;
    }

    @Override
    public final void onTouchEnd() {
    }

    @Override
    public final void onModeChanged(final int mode) {
        // top-left corner handle
        if (mode == 4) {
            PhotoEditorController.deleteView(owner, view, ViewType.STICKER);
        }
    }

    @Override
    public final void onBringToFront(final View view) {
        view.bringToFront();
    }
}
