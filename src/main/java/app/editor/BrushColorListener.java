/*
 * Drives a color preview and the brush color from a color seek bar. While the color changes, the
 * preview is shown at full opacity in the new color, and the color is passed to the editor's
 * drawing view if one exists. When picking ends, the preview fades out over 300 ms. The preview's
 * alpha links the two callbacks.
 */
package app.editor;

import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.maker.photoeditor.BrushDrawingView;
import sticker.ly.maker.views.ColorSeekBar;

import sticker.ly.databinding.EditorBinding;
import app.editor2.PhotoEditorController;

public final class BrushColorListener implements ColorSeekBar.ColorChangeListener {
    public final EditorFragment fragment;

    public BrushColorListener(EditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    @Override
    public final void onColorChanged(int i) {
        BrushDrawingView brushDrawingView;
        EditorFragment editorFragment = this.fragment;
        EditorBinding editorBinding = editorFragment.binding;
        // The running fade is cancelled first so that it cannot keep lowering the alpha after the
        // reset below.
        editorBinding.colorPreview.animate().cancel();
        EditorBinding editorBinding2 = editorFragment.binding;
        editorBinding2.colorPreview.setAlpha(1.0f);
        EditorBinding editorBinding3 = editorFragment.binding;
        editorBinding3.colorPreview.setDrawColor(i);
        PhotoEditorController photoEditorController2 = editorFragment.stickerEditor;
        // The brush update is skipped when there is no editor controller or drawing view, but the
        // preview still changes.
        if (photoEditorController2 != null && (brushDrawingView = photoEditorController2.brushDrawingView) != null) {
            brushDrawingView.setBrushColor(i);
        }
    }

    @Override
    public final void onColorPickEnd() {
        EditorFragment editorFragment = this.fragment;
        EditorBinding editorBinding = editorFragment.binding;
        // The fade starts only from exactly full opacity, so a fade already in progress is not
        // restarted.
        if (editorBinding.colorPreview.getAlpha() == 1.0f) {
            EditorBinding editorBinding2 = editorFragment.binding;
            editorBinding2.colorPreview.animate().alpha(0.0f).setDuration(300).start();
        }
    }

    @Override
    public final void onColorPickStart() {
    }
}
