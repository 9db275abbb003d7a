/*
 * Drives the editor's redo button and a toolbar button through one listener chosen by mode. Both
 * paths share the fragment's timestamp throttle with the undo and toolbar listeners, so one
 * accepted tap blocks all of them for 1000 ms. Redo works on two controller lists: views holds
 * what is shown and deletedViews holds what undo removed, with the top at the last index. Redo
 * restores that top entry, except for the brush view, whose strokes come back one at a time from
 * its own redo stack.
 */
package app.editor;

import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.Stack;

import app.editor2.BrushListener;
import app.editor2.DrawElement;
import app.editor2.EditorActionListener;
import app.editor2.PhotoEditorController;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.maker.models.ViewType;
import sticker.ly.maker.photoeditor.BrushDrawingView;
import sticker.ly.databinding.EditorBinding;

/**
 * Click listener for two editor buttons. Mode 0 redoes the last undone action. Any other mode
 * shows the toolbar, hides the edit hint and hides all controls.
 */
public final class RedoClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. 0 selects redo and every other value selects the toolbar path.
     */
    final int mode;
    final EditorFragment fragment;

    public RedoClickListener(EditorFragment editorFragment, int mode) {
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
                // elapsedRealtime is monotonic, so wall-clock changes do not affect the window.
                // Example: a tap at 5400 ms after one accepted at 5000 ms is ignored and the
                // timestamp stays 5000.
                if (SystemClock.elapsedRealtime() - editorFragment.timestamp >= 1000) {
                    editorFragment.timestamp = SystemClock.elapsedRealtime();
                    // The binding is asserted before the controller is touched, so a tap after the
                    // view is destroyed throws here instead of changing the lists.
                    EditorBinding editorBinding = editorFragment.binding;
                    Intrinsics.checkNotNull(editorBinding);
                    PhotoEditorController photoEditorController = editorFragment.stickerEditor;
                    boolean canRedo = false;
                    if (photoEditorController != null) {
                        ArrayList deletedViews = photoEditorController.deletedViews;
                        boolean hasMore;
                        redo:
                        {
                            if (deletedViews.size() > 0) {
                                View lastView = (View) deletedViews.get(deletedViews.size() - 1);
                                // When the most recently removed entry is the brush view, one
                                // stroke moves from its redo stack back to its undo stack and is
                                // redrawn. This branch does not remove the brush view from
                                // deletedViews itself.
                                if (lastView instanceof BrushDrawingView) {
                                    BrushDrawingView brushDrawingView = photoEditorController.brushDrawingView;
                                    if (brushDrawingView != null) {
                                        Stack<DrawElement> redoStack = brushDrawingView.redoStack;
                                        if (!redoStack.empty()) {
                                            DrawElement drawElement = redoStack.pop();
                                            brushDrawingView.undoStack.push(drawElement);
                                            brushDrawingView.invalidate();
                                        }
                                        BrushListener brushListener = brushDrawingView.getBrushViewChangeListener();
                                        // The cast requires the brush listener to be a
                                        // PhotoEditorController; any other type throws
                                        // ClassCastException.
                                        if (brushListener != null) {
                                            ((PhotoEditorController) brushListener).redoBrushStroke(brushDrawingView);
                                        }
                                        // Further redo is reported only while strokes remain on
                                        // the redo stack. Without a brush view, none is reported.
                                        if (!redoStack.empty()) {
                                            hasMore = true;
                                            break redo;
                                        }
                                    }
                                    hasMore = false;
                                    break redo;
                                }
                                // Any other view is popped from deletedViews, reattached to the
                                // container and appended to views, so the next undo finds it on
                                // top again.
                                deletedViews.remove(deletedViews.size() - 1);
                                photoEditorController.container.addView(lastView);
                                ArrayList views = photoEditorController.views;
                                views.add(lastView);
                                Object tag = lastView.getTag();
                                EditorActionListener editorActionListener = photoEditorController.mOnPhotoEditorListener;
                                // The listener is told only about views tagged with a ViewType;
                                // untagged views are restored silently.
                                if (editorActionListener != null && tag != null && (tag instanceof ViewType)) {
                                    ViewType viewType = (ViewType) tag;
                                    views.size();
                                    editorActionListener.onClose();
                                }
                            }
                            // Also reached when deletedViews was already empty, which gives false
                            // and disables redo.
                            hasMore = deletedViews.size() != 0;
                        }
                        if (hasMore) {
                            canRedo = true;
                        }
                    }
                    // Undo is enabled after every accepted redo tap, even one that restored
                    // nothing.
                    editorBinding.redoButton.setEnabled(canRedo);
                    EditorBinding editorBinding2 = editorFragment.binding;
                    Intrinsics.checkNotNull(editorBinding2);
                    editorBinding2.undoButton.setEnabled(true);
                    return;
                }
                return;
            default:
                int initialState2 = EditorFragment.initialState;
                Intrinsics.checkNotNullParameter(editorFragment, "this$0");
                if (SystemClock.elapsedRealtime() - editorFragment.timestamp >= 1000) {
                    editorFragment.timestamp = SystemClock.elapsedRealtime();
                    editorFragment.showToolbar();
                    EditorBinding editorBinding3 = editorFragment.binding;
                    Intrinsics.checkNotNull(editorBinding3);
                    // 8 removes the edit hint from the layout entirely, not just from view.
                    editorBinding3.editTextHint.setVisibility(8);
                    PhotoEditorController photoEditorController2 = editorFragment.stickerEditor;
                    if (photoEditorController2 != null) {
                        photoEditorController2.hideAllControls();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
