/*
 * Routes a single tap on an image's MultiTouchListener to hideAllControls, clearing every child's
 * controls. Double tap and long press do nothing.
 */
package app.editor2;

public final class HideControlsListener implements MultiTouchListener.StickerTapListener {
    public final PhotoEditorController editor;

    public HideControlsListener(PhotoEditorController editor) {
        this.editor = editor;
    }

    @Override
    public void onDoubleTap3() {
    }

    @Override
    public void onSingleTap() {
        editor.hideAllControls();
    }

    @Override
    public void onLongPress3() {
    }
}
