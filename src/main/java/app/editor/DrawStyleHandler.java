/*
 * Applies a chosen drawing style to the editor's brush view. It sets the draw type and turns
 * drawing mode on, then orders the brush layer in front of or behind the current image by z value,
 * and enables the editor views. It then sets size, opacity, image and blur according to the draw
 * type ordinal, and finally resets or hides the fragment's color bar. Every step reads the
 * controller from the fragment again and quietly skips when the controller or its brush view is
 * missing. A null style changes nothing.
 */
package app.editor;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import sticker.ly.databinding.EditorBinding;
import app.util2.DrawZOrder;
import app.editor2.PhotoEditorController;
import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.maker.models.DrawStyle;
import sticker.ly.maker.photoeditor.BrushDrawingView;
import sticker.ly.maker.photoeditor.PhotoEditorView;

public final class DrawStyleHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final EditorFragment fragment;

    public DrawStyleHandler(EditorFragment editorFragment) {
        super(1);
        this.fragment = editorFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        BrushDrawingView brushDrawingView9;
        // The cast is unchecked, and a null style goes straight to returning Unit.
        DrawStyle drawStyle = (DrawStyle) obj;
        if (drawStyle != null) {
            EditorFragment editorFragment = this.fragment;
            PhotoEditorController photoEditorController = editorFragment.stickerEditor;
            View view = null;
            if (photoEditorController != null) {
                brushDrawingView9 = photoEditorController.brushDrawingView;
            } else {
                brushDrawingView9 = null;
            }
            if (brushDrawingView9 != null) {
                // The draw type is set before the branch below, and the eraser branch sets its own
                // type again after configuring its paints.
                brushDrawingView9.setDrawType(drawStyle.getDrawType());
            }
            PhotoEditorController photoEditorController2 = editorFragment.stickerEditor;
            if (photoEditorController2 != null) {
                BrushDrawingView brushDrawingView8 = photoEditorController2.brushDrawingView;
                if (brushDrawingView8 != null) {
                    // Drawing mode is turned on for every style, so each branch below starts from
                    // an active brush.
                    brushDrawingView8.setBrushDrawingMode(true);
                }
            }
            PhotoEditorController photoEditorController3 = editorFragment.stickerEditor;
            // Layer order is changed only when an image is loaded; otherwise the z values stay as
            // they were.
            if ((photoEditorController3 != null ? photoEditorController3.currentImage : null) != null) {
                // For a front style, brush z 1 and image z 0 put the strokes above the picture;
                // the else branch uses 0 and 1 so the strokes sit behind it.
                if (drawStyle.getDrawZ() == DrawZOrder.FRONT) {
                    EditorBinding editorBinding = editorFragment.binding;
                    PhotoEditorView photoEditorView = editorBinding.photoEditorView;
                    photoEditorController3.brushDrawingView.setZ(1.0f);
                    PhotoEditorController photoEditorController4 = editorFragment.stickerEditor;
                    if (photoEditorController4 != null) {
                        view = photoEditorController4.currentImage;
                    }
                    if (view != null) {
                        view.setZ(0.0f);
                    }
                } else {
                    EditorBinding editorBinding2 = editorFragment.binding;
                    PhotoEditorView photoEditorView2 = editorBinding2.photoEditorView;
                    photoEditorController3.brushDrawingView.setZ(0.0f);
                    PhotoEditorController photoEditorController5 = editorFragment.stickerEditor;
                    if (photoEditorController5 != null) {
                        view = photoEditorController5.currentImage;
                    }
                    if (view != null) {
                        view.setZ(1.0f);
                    }
                }
            }
            PhotoEditorController photoEditorController6 = editorFragment.stickerEditor;
            if (photoEditorController6 != null) {
                // The views are enabled before the type-specific settings, whichever type follows.
                photoEditorController6.setViewsEnabled(true);
            }
            // Ordinals 0 and 1 both set opacity and brush size and reset the color bar, and differ
            // only in blur (off for 0, on for 1). Ordinal 2 sets up image drawing, ordinal 3 sets
            // up the eraser, and any other ordinal adds no further settings.
            int ordinal = drawStyle.getDrawType().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            PhotoEditorController photoEditorController7 = editorFragment.stickerEditor;
                            if (photoEditorController7 != null) {
                                // The eraser size goes to the view first because the paint setup
                                // below reads it back through getEraserSize.
                                float eraserSize = drawStyle.getEraserSize();
                                BrushDrawingView brushDrawingView7 = photoEditorController7.brushDrawingView;
                                if (brushDrawingView7 != null) {
                                    brushDrawingView7.setBrushEraserSize(eraserSize);
                                }
                            }
                            PhotoEditorController photoEditorController8 = editorFragment.stickerEditor;
                            if (photoEditorController8 != null) {
                                BrushDrawingView brushDrawingView10 = photoEditorController8.brushDrawingView;
                                if (brushDrawingView10 != null) {
                                    // switch both paints to clearing pixels for erasing
                                    brushDrawingView10.setBrushDrawingMode(true);
                                    Paint paint = brushDrawingView10.getDrawingPaint();
                                    // Both paint widths come from getEraserSize, so they match the
                                    // size just set from the style.
                                    paint.setStrokeWidth(brushDrawingView10.getEraserSize());
                                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                                    Paint paint2 = brushDrawingView10.textPaint;
                                    paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                                    paint2.setStrokeWidth(brushDrawingView10.getEraserSize());
                                    // The type is set to ERASE explicitly once both paints are
                                    // configured.
                                    brushDrawingView10.setDrawType(BrushDrawingView.DrawType.ERASE);
                                    // Removing the mask filter keeps any filter from an earlier
                                    // style from changing the erased stroke.
                                    paint.setMaskFilter(null);
                                }
                            }
                        }
                    } else {
                        PhotoEditorController photoEditorController9 = editorFragment.stickerEditor;
                        if (photoEditorController9 != null) {
                            BrushDrawingView brushDrawingView6 = photoEditorController9.brushDrawingView;
                            if (brushDrawingView6 != null) {
                                // In the image branch, the style's image, opacity and image size
                                // go to the brush view with blur turned off.
                                brushDrawingView6.setImage(drawStyle.getDrawImage());
                            }
                        }
                        PhotoEditorController photoEditorController10 = editorFragment.stickerEditor;
                        if (photoEditorController10 != null) {
                            photoEditorController10.setBrushOpacity(drawStyle.getOpacity());
                        }
                        PhotoEditorController photoEditorController11 = editorFragment.stickerEditor;
                        if (photoEditorController11 != null) {
                            BrushDrawingView brushDrawingView5 = photoEditorController11.brushDrawingView;
                            if (brushDrawingView5 != null) {
                                brushDrawingView5.setBlurMode(false);
                            }
                        }
                        PhotoEditorController photoEditorController12 = editorFragment.stickerEditor;
                        if (photoEditorController12 != null) {
                            float imageSize = drawStyle.getImageSize();
                            BrushDrawingView brushDrawingView4 = photoEditorController12.brushDrawingView;
                            if (brushDrawingView4 != null) {
                                brushDrawingView4.setImageSize(imageSize);
                            }
                        }
                        // The color bar is hidden for image drawing, while the two brush branches
                        // reset it instead.
                        editorFragment.hideColorBar();
                    }
                } else {
                    PhotoEditorController photoEditorController13 = editorFragment.stickerEditor;
                    if (photoEditorController13 != null) {
                        BrushDrawingView brushDrawingView11 = photoEditorController13.brushDrawingView;
                        if (brushDrawingView11 != null) {
                            // This branch matches the plain brush branch below except that blur
                            // mode is turned on.
                            brushDrawingView11.setBrushDrawingMode(true);
                        }
                    }
                    PhotoEditorController photoEditorController14 = editorFragment.stickerEditor;
                    if (photoEditorController14 != null) {
                        photoEditorController14.setBrushOpacity(drawStyle.getOpacity());
                    }
                    PhotoEditorController photoEditorController15 = editorFragment.stickerEditor;
                    if (photoEditorController15 != null) {
                        float brushSize = drawStyle.getBrushSize();
                        BrushDrawingView brushDrawingView3 = photoEditorController15.brushDrawingView;
                        if (brushDrawingView3 != null) {
                            brushDrawingView3.setBrushSize(brushSize);
                        }
                    }
                    PhotoEditorController photoEditorController16 = editorFragment.stickerEditor;
                    if (photoEditorController16 != null) {
                        BrushDrawingView brushDrawingView2 = photoEditorController16.brushDrawingView;
                        if (brushDrawingView2 != null) {
                            brushDrawingView2.setBlurMode(true);
                        }
                    }
                    editorFragment.resetColorBar();
                }
            } else {
                PhotoEditorController photoEditorController17 = editorFragment.stickerEditor;
                if (photoEditorController17 != null) {
                    BrushDrawingView brushDrawingView12 = photoEditorController17.brushDrawingView;
                    if (brushDrawingView12 != null) {
                        brushDrawingView12.setBrushDrawingMode(true);
                    }
                }
                PhotoEditorController photoEditorController18 = editorFragment.stickerEditor;
                if (photoEditorController18 != null) {
                    photoEditorController18.setBrushOpacity(drawStyle.getOpacity());
                }
                PhotoEditorController photoEditorController19 = editorFragment.stickerEditor;
                if (photoEditorController19 != null) {
                    float brushSize2 = drawStyle.getBrushSize();
                    BrushDrawingView brushDrawingView = photoEditorController19.brushDrawingView;
                    if (brushDrawingView != null) {
                        brushDrawingView.setBrushSize(brushSize2);
                    }
                }
                PhotoEditorController photoEditorController20 = editorFragment.stickerEditor;
                if (photoEditorController20 != null) {
                    BrushDrawingView brushDrawingView13 = photoEditorController20.brushDrawingView;
                    if (brushDrawingView13 != null) {
                        // Turning blur off here clears any blur left from a previously chosen
                        // blurred brush.
                        brushDrawingView13.setBlurMode(false);
                    }
                }
                editorFragment.resetColorBar();
            }
        }
        // Unit is returned on every path, including a null style and unmatched ordinals.
        return kotlin.Unit.INSTANCE;
    }
}
