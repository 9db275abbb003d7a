/*
 * Toggles one sticker's edit controls on a single tap: the close, scale and rotate buttons and the
 * border frame found inside view. Double tap and long press are ignored.
 */
package app.editor2;

import android.view.View;
import android.widget.ImageView;

import sticker.ly.R;

public final class ControlsToggleListener implements ViewTransformListener.ViewTapListener {
    public final PhotoEditorController editor;
    public final View view;

    public ControlsToggleListener(PhotoEditorController editor, View view) {
        this.editor = editor;
        this.view = view;
    }

    @Override
    public void onDoubleTap2() {
    }

    @Override
    public void onSingleTap() {
        ImageView closeButton = view.findViewById(R.id.imgPhotoEditorClose);
        ImageView scaleButton = view.findViewById(R.id.imgPhotoEditorEdit);
        ImageView rotateButton = view.findViewById(R.id.imgPhotoEditorDrag);
        View border = view.findViewById(R.id.frmBorder);
        
        // The close button's visibility stands for all three buttons. Not visible means the
        // controls are hidden and this tap should show them.
        boolean isVisible = closeButton.getVisibility() != View.VISIBLE;
        
        if (isVisible) {
            // Clearing every child's controls first leaves this view as the only one showing them.
            // That call also deactivates text stickers and fires onTextEdited.
            editor.hideAllControls();
            closeButton.setVisibility(View.VISIBLE);
            scaleButton.setVisibility(View.VISIBLE);
            rotateButton.setVisibility(View.VISIBLE);
            border.setBackgroundResource(R.drawable.edit_border);
            view.bringToFront();
        } else {
            closeButton.setVisibility(View.INVISIBLE);
            scaleButton.setVisibility(View.INVISIBLE);
            rotateButton.setVisibility(View.INVISIBLE);
            // Resource id 0 removes the border background, so the frame disappears with the
            // buttons.
            border.setBackgroundResource(0);
        }
    }

    @Override
    public void onLongPress2() {
    }
}
