/*
 * As the TransformStateListener of one text sticker, this acts only on mode changes 3 and 4. It
 * ignores every other mode and the end of a touch.
 */
package app.editor2;

import android.view.View;

import sticker.ly.maker.models.ViewType;
import sticker.ly.maker.views.EditorTextView;

/**
 * Handles of an active text sticker: the top-left close handle (mode 4) deletes it and the
 * bottom-left edit handle (mode 3) hands its style to the listener for editing. An inactive
 * sticker shows no handles, so only dragging it works.
 */
public final class TextStickerStateListener implements ViewTransformListener.TransformStateListener {
    public final PhotoEditorController editor;
    public final EditorTextView view;

    public TextStickerStateListener(PhotoEditorController editor, EditorTextView view) {
        this.editor = editor;
        this.view = view;
    }

    @Override
    public void onTouchEnd() {
    }

    @Override
    public void onModeChanged(int mode) {
        // Checked first, so a handle mode never deletes or edits an inactive sticker.
        if (!view.active) {
            return;
        }
        if (mode == 4) {
            PhotoEditorController.deleteView(editor, view, ViewType.TEXT);
        } else if (mode == 3 && editor.mOnPhotoEditorListener != null) {
            editor.mOnPhotoEditorListener.onStyleApplied(view.getTextStyle());
        }
    }

    @Override
    public void onBringToFront(View view) {
        // The parameter shadows the field, so the view passed in is raised and drawn above its
        // siblings.
        view.bringToFront();
    }
}
