/*
 * As the tap listener of one text sticker, this acts only on single taps; double taps and long
 * presses do nothing.
 */
package app.editor2;

import sticker.ly.maker.views.EditorTextView;

/**
 * A tap on a text sticker makes it the active one: the other views' controls are hidden, this
 * sticker shows its handles and the listener gets its style.
 */
public final class TextStickerTapListener implements ViewTransformListener.ViewTapListener {
    public final PhotoEditorController editor;
    public final EditorTextView view;

    public TextStickerTapListener(PhotoEditorController editor, EditorTextView view) {
        this.editor = editor;
        this.view = view;
    }

    @Override
    public void onDoubleTap2() {
    }

    @Override
    public void onSingleTap() {
        editor.hideControlsSilently();
        view.setActive(true);
        // With no editor listener the sticker still becomes active; only the style report is
        // skipped.
        if (editor.mOnPhotoEditorListener != null) {
            editor.mOnPhotoEditorListener.onStyleSelected(view.getTextStyle());
        }
    }

    @Override
    public void onLongPress2() {
    }
}
