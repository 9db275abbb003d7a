/*
 * On click, hands the bound view to deleteView as a PHOTO. Nothing happens unless the editor's
 * views list holds it.
 */
package app.editor2;

import android.view.View;

import sticker.ly.maker.models.ViewType;

public final class PhotoRemoveClickListener2 implements View.OnClickListener {
    public final PhotoEditorController editor;
    public final View view;

    public PhotoRemoveClickListener2(PhotoEditorController editor, View view) {
        this.editor = editor;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PhotoEditorController.deleteView(editor, view, ViewType.PHOTO);
    }
}
