/*
 * Paints a picked color as the background of the editor controller's container view. A null model
 * clears it to 0, a single-color model fills it, and any other model becomes a linear gradient.
 * Nothing happens when the fragment has no controller.
 */
package app.editor;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.editor2.PhotoEditorController;
import callbacks.ColorChangeCallback;
import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.maker.models.ColorModel;
import sticker.ly.maker.models.ColorType;

public final class PreviewColorListener implements ColorChangeCallback {
    final EditorFragment fragment;

    public PreviewColorListener(EditorFragment editorFragment) {
        fragment = editorFragment;
    }

    @Override // bk.ColorChangeCallback
    public final void onColorSelected(ColorModel colorModel) {
        PhotoEditorController photoEditorController = fragment.stickerEditor;
        if (photoEditorController != null) {
            View view = photoEditorController.container;
            try {
                if (colorModel == null) {
                    view.setBackgroundColor(0);
                } else if (colorModel.colorType == ColorType.ONE) {
                    view.setBackgroundColor(colorModel.colors[0]);
                } else {
                    // The gradient follows the model's orientation across all entries in colors,
                    // with square corners.
                    GradientDrawable gradientDrawable = new GradientDrawable(colorModel.getOrientation(), colorModel.colors);
                    gradientDrawable.setCornerRadius(0.0f);
                    view.setBackground(gradientDrawable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
