/*
 * Stores a picked color in the editor controller's color field. If the fragment has no controller
 * yet, the selection is dropped.
 */
package app.editor;

import app.editor2.PhotoEditorController;
import callbacks.ColorChangeCallback;
import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.maker.models.ColorModel;

public final class ColorSelectionListener implements ColorChangeCallback {
    final EditorFragment fragment;

    public ColorSelectionListener(EditorFragment editorFragment) {
        fragment = editorFragment;
    }

    @Override // bk.ColorChangeCallback
    public final void onColorSelected(ColorModel colorModel) {
        PhotoEditorController photoEditorController = fragment.stickerEditor;
        // A null colorModel is stored as given.
        if (photoEditorController != null) {
            photoEditorController.color = colorModel;
        }
    }
}
