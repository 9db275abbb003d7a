/*
 * Toggles one layer's editing controls on a single tap, using the close icon's visibility as the
 * on/off state for the close, edit and drag icons and the border frame. Turning them on first asks
 * the owner PhotoEditorController to hide controls, then shows this view's set and raises the
 * view; turning them off hides the three icons and removes the border. Double tap and long press
 * do nothing.
 */
package app.editor2;

import android.view.View;
import android.widget.ImageView;

import sticker.ly.R;

public final class ControlVisibilityListener implements ViewTransformListener.ViewTapListener {
    public final PhotoEditorController owner;
    public final View view;

    public ControlVisibilityListener(final PhotoEditorController photoEditorController, final View view) {
        owner = photoEditorController;
        this.view = view;
    }

    @Override
    public final void onDoubleTap2() {
    }

    @Override
    public final void onSingleTap() {
        final ImageView imgPhotoEditorClose = (ImageView) view.findViewById(R.id.imgPhotoEditorClose);
        final ImageView imgPhotoEditorEdit = (ImageView) view.findViewById(R.id.imgPhotoEditorEdit);
        final ImageView imgPhotoEditorDrag = (ImageView) view.findViewById(R.id.imgPhotoEditorDrag);
        final View frmBorder = view.findViewById(R.id.frmBorder);
        // True when the close icon is INVISIBLE or GONE, meaning this tap turns the controls on.
        final boolean ctlsVisible = imgPhotoEditorClose.getVisibility() != View.VISIBLE;
        if (ctlsVisible) {
            owner.hideAllControls();

            imgPhotoEditorClose.setVisibility(View.VISIBLE);
            imgPhotoEditorEdit.setVisibility(View.VISIBLE);
            imgPhotoEditorDrag.setVisibility(View.VISIBLE);
            frmBorder.setBackgroundResource(R.drawable.edit_border);
            // bring the current view to front
            view.bringToFront();
        } else {
            imgPhotoEditorClose.setVisibility(View.INVISIBLE);
            imgPhotoEditorEdit.setVisibility(View.INVISIBLE);
            imgPhotoEditorDrag.setVisibility(View.INVISIBLE);
            frmBorder.setBackgroundResource(0);
        }
    }

    @Override
    public final void onLongPress2() {
    }
}
