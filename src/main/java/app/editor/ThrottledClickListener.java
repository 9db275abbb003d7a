/*
 * Runs one of two editor actions under the fragment's shared 1000 ms click throttle. It reads and
 * resets the timestamp on the fragment itself, so its buttons and the undo and redo buttons block
 * one another for that window. The non-zero mode also removes the add-text hint and hides the
 * controller's controls after showing the toolbar.
 */
package app.editor;

import android.os.SystemClock;
import android.view.View;

import app.editor2.PhotoEditorController;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.databinding.EditorBinding;

/**
 * Click listener shared by two editor buttons. Mode 0 opens the discard dialog. Any other mode
 * shows the toolbar.
 */
public final class ThrottledClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; selects the branch in onClick.
     */
    final int mode;
    final EditorFragment fragment;

    public ThrottledClickListener(EditorFragment editorFragment, int mode) {
        this.mode = mode;
        fragment = editorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        EditorFragment editorFragment = fragment;
        switch (mode) {
            case 0:
                int initialState = EditorFragment.initialState;
                Intrinsics.checkNotNullParameter(editorFragment, "this$0");
                // A tap counts only when at least 1000 ms have passed since the last accepted one.
                // The timestamp is updated before the action runs.
                if (SystemClock.elapsedRealtime() - editorFragment.timestamp >= 1000) {
                    editorFragment.timestamp = SystemClock.elapsedRealtime();
                    editorFragment.showDiscardDialog();
                    return;
                }
                return;
            default:
                int initialState2 = EditorFragment.initialState;
                Intrinsics.checkNotNullParameter(editorFragment, "this$0");
                if (SystemClock.elapsedRealtime() - editorFragment.timestamp >= 1000) {
                    editorFragment.timestamp = SystemClock.elapsedRealtime();
                    editorFragment.showToolbar();
                    EditorBinding editorBinding = editorFragment.binding;
                    Intrinsics.checkNotNull(editorBinding);
                    // 8 takes the hint out of the layout. The binding must still exist here, or
                    // the null check throws.
                    editorBinding.addTextHint.setVisibility(8);
                    PhotoEditorController photoEditorController = editorFragment.stickerEditor;
                    // Without a controller, the toolbar and hint changes still apply.
                    if (photoEditorController != null) {
                        photoEditorController.hideAllControls();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
