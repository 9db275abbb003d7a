/*
 * Undoes the most recent editor action, or in its other mode closes the text panel, under the
 * fragment's shared 1000 ms click throttle. Undo takes the top of the controller's views list,
 * detaches it from the container and pushes it onto deletedViews, where the redo listener picks it
 * up. Two kinds of view are handled differently. The brush view gives back one stroke at a time
 * from its undo stack. An image view with more than one URI in its history steps back to the
 * previous URI instead of disappearing. Afterwards undo stays enabled only if more remains, and
 * redo is always enabled.
 */
package app.editor;

import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.Stack;

import app.editor2.BrushListener;
import app.editor2.EditorActionListener;
import app.editor2.PhotoEditorController;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.maker.models.ViewType;
import sticker.ly.maker.photoeditor.BrushDrawingView;
import sticker.ly.maker.views.DrawImageDraweeView;
import sticker.ly.databinding.EditorBinding;

public final class UndoClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. 0 is undo; any other value closes the text panel and hides controls.
     */
    final int mode;
    final EditorFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        EditorFragment editorFragment = fragment;
        switch (mode) {
            case 0:
                int initialState = EditorFragment.initialState;
                Intrinsics.checkNotNullParameter(editorFragment, "this$0");
                // Example: with the last accepted tap at 10000 ms, a tap at 10999 is dropped and
                // one at 11000 passes.
                if (SystemClock.elapsedRealtime() - editorFragment.timestamp >= 1000) {
                    editorFragment.timestamp = SystemClock.elapsedRealtime();
                    EditorBinding editorBinding = editorFragment.binding;
                    Intrinsics.checkNotNull(editorBinding);
                    PhotoEditorController photoEditorController = editorFragment.stickerEditor;
                    boolean canUndo = false;
                    if (photoEditorController != null) {
                        // views is treated as a stack whose top is the last index.
                        ArrayList views = photoEditorController.views;
                        boolean hasMore;
                        undo:
                        {
                            if (views.size() > 0) {
                                View lastView = (View) views.get(views.size() - 1);
                                // When the top view is the brush view, a single stroke moves from
                                // its undo stack to its redo stack and the view is redrawn.
                                if (lastView instanceof BrushDrawingView) {
                                    BrushDrawingView brushDrawingView = photoEditorController.brushDrawingView;
                                    if (brushDrawingView != null) {
                                        Stack undoStack = brushDrawingView.undoStack;
                                        if (!undoStack.empty()) {
                                            ((Stack) brushDrawingView.redoStack).push(undoStack.pop());
                                            brushDrawingView.invalidate();
                                        }
                                        BrushListener brushListener = brushDrawingView.getBrushViewChangeListener();
                                        // Through the listener, cast to PhotoEditorController (any
                                        // other type throws ClassCastException), the top of that
                                        // controller's views is popped into deletedViews. Only a
                                        // non-brush view is also detached, so the brush view
                                        // itself stays in the container.
                                        if (brushListener != null) {
                                            PhotoEditorController brushController = (PhotoEditorController) brushListener;
                                            ArrayList brushViews = brushController.views;
                                            if (brushViews.size() > 0) {
                                                View removedView = (View) brushViews.remove(brushViews.size() - 1);
                                                if (!(removedView instanceof BrushDrawingView)) {
                                                    brushController.container.removeView(removedView);
                                                }
                                                brushController.deletedViews.add(removedView);
                                            }
                                            EditorActionListener editorActionListener = brushController.mOnPhotoEditorListener;
                                            if (editorActionListener != null) {
                                                ViewType viewType = ViewType.BRUSH_DRAWING;
                                                brushViews.size();
                                                // onViewDeleted is sent on every brush undo that
                                                // reaches a listener, even when the views list was
                                                // already empty.
                                                editorActionListener.onViewDeleted();
                                            }
                                        }
                                        // Further undo is reported while strokes remain; without a
                                        // brush view, none is.
                                        if (!undoStack.empty()) {
                                            hasMore = true;
                                            break undo;
                                        }
                                    }
                                    hasMore = false;
                                    break undo;
                                }
                                // For an image view, undo first walks back through its URI
                                // history. Example: with three URIs, one undo moves the third to
                                // pendingViews, the second becomes the current entry, and the view
                                // stays in place.
                                boolean isImageView = lastView instanceof DrawImageDraweeView;
                                ArrayList deletedViews = photoEditorController.deletedViews;
                                if (isImageView) {
                                    ArrayList<String> imageUris = photoEditorController.imageUris;
                                    // With only one URI left, the view falls through to the
                                    // ordinary removal below and its last URI stays in the list.
                                    if (imageUris.size() > 1) {
                                        String removedUri = imageUris.get(imageUris.size() - 1);
                                        imageUris.remove(imageUris.size() - 1);
                                        photoEditorController.pendingViews.add(removedUri);
                                        // Step back to the previous image instead of removing the view
                                        if (!imageUris.isEmpty()) {
                                            try {
                                                String previousUri = imageUris.get(imageUris.size() - 1);
                                                EditorActionListener editorActionListener2 = photoEditorController.mOnPhotoEditorListener;
                                                if (editorActionListener2 != null) {
                                                    Uri.parse(previousUri);
                                                    editorActionListener2.onViewMoved();
                                                } else {
                                                    // Without a listener, the previous URI is loaded
                                                    // straight into the current image. Any exception in
                                                    // this block is ignored, and the undo still counts.
                                                    photoEditorController.currentImage.setImageURI(previousUri);
                                                }
                                            } catch (Exception unused) {
                                            }
                                            // At least one URI remains at this point, so this is
                                            // always true and undo stays enabled.
                                            hasMore = !imageUris.isEmpty();
                                            break undo;
                                        }
                                    }
                                }
                                // Ordinary case: the view is popped from views, detached from the
                                // container and pushed onto deletedViews, the reverse of redo's
                                // restore.
                                views.remove(views.size() - 1);
                                photoEditorController.container.removeView(lastView);
                                deletedViews.add(lastView);
                                if (photoEditorController.mOnPhotoEditorListener != null) {
                                    Object tag = lastView.getTag();
                                    // Only ViewType-tagged views trigger onViewDeleted.
                                    if (tag != null && (tag instanceof ViewType)) {
                                        EditorActionListener editorActionListener3 = photoEditorController.mOnPhotoEditorListener;
                                        ViewType viewType2 = (ViewType) tag;
                                        views.size();
                                        editorActionListener3.onViewDeleted();
                                    }
                                }
                            }
                            // Also reached with an empty views list, which gives false and
                            // disables undo.
                            hasMore = views.size() != 0;
                        }
                        if (hasMore) {
                            canUndo = true;
                        }
                    }
                    // canUndo stays false when the fragment has no controller.
                    editorBinding.undoButton.setEnabled(canUndo);
                    EditorBinding editorBinding2 = editorFragment.binding;
                    Intrinsics.checkNotNull(editorBinding2);
                    // Redo is enabled after every accepted undo tap, even when nothing was undone.
                    editorBinding2.redoButton.setEnabled(true);
                    return;
                }
                return;
            default:
                int initialState2 = EditorFragment.initialState;
                Intrinsics.checkNotNullParameter(editorFragment, "this$0");
                if (SystemClock.elapsedRealtime() - editorFragment.timestamp >= 1000) {
                    editorFragment.timestamp = SystemClock.elapsedRealtime();
                    // The other mode closes the text panel and then hides every control on the
                    // controller if one exists, under the same throttle.
                    editorFragment.hideTextPanel();
                    PhotoEditorController photoEditorController3 = editorFragment.stickerEditor;
                    if (photoEditorController3 != null) {
                        photoEditorController3.hideAllControls();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public UndoClickListener(EditorFragment editorFragment, int mode) {
        this.mode = mode;
        fragment = editorFragment;
    }
}
