/*
 * Handles one kind of click for one of six fragment types. The action code given at construction
 * picks the branch, and target is cast to the type that branch expects, so a mismatched pair
 * throws ClassCastException on click. Branches either change crop or editor view state directly or
 * launch coroutine work on a lifecycle scope, so the work is cancelled with its owner. Codes 0 to
 * 5 each have a branch, and every other code goes to the EditorFragment branch.
 */
package app.callbacks;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import com.theartofdev.edmodo.cropper.CropImageView;

import sticker.ly.databinding.CropAdjustBinding;
import sticker.ly.databinding.CropBinding;
import sticker.ly.databinding.EditorBinding;
import sticker.ly.databinding.SearchFragmentBinding;
import app.editor.SaveStickerScreenshot;
import app.editor.adapter.ShapeAdapter;
import app.editor2.PhotoEditorController;
import sticker.ly.R;
import sticker.ly.frg.CropAdjustFragment;
import sticker.ly.frg.CropFragment;
import sticker.ly.frg.NewPackFragment;
import sticker.ly.frg.SearchFragment;
import sticker.ly.frg.StickerDetailsFragment;
import sticker.ly.frg.TenorSceneFragment;
import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.maker.views.AdjustCroppingView;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 is the crop-adjust eraser, 1 rectangle crop, 2 pack creation, 3 search
     * reset, 4 sticker details share, 5 Tenor save, and any other value the editor branch.
     */
    public final int action;
    /**
     * Must be the fragment type that matches action.
     */
    public final Fragment target;

    @Override
    public final void onClick(View it) {
        int action = this.action;
        Fragment target = this.target;
        switch (action) {
            case 0:
                CropAdjustFragment cropAdjustFragment = (CropAdjustFragment) target;
                int noValue = CropAdjustFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(cropAdjustFragment, "this$0");
                // Each binding read is checked, because the fragment's binding field can be null
                // once its view is gone. A null here throws NullPointerException out of onClick.
                CropAdjustBinding cropAdjustBinding = cropAdjustFragment.binding;
                Intrinsics.checkNotNull(cropAdjustBinding);
                AdjustCroppingView adjustCroppingView = (AdjustCroppingView) cropAdjustBinding.adjustBrush2;
                CropAdjustBinding cropAdjustBinding2 = cropAdjustFragment.binding;
                Intrinsics.checkNotNull(cropAdjustBinding2);
                // The brush size comes from the size seek bar's value at click time.
                adjustCroppingView.setBrushSize(cropAdjustBinding2.adjSizeSeekBar.getValue());
                CropAdjustBinding cropAdjustBinding3 = cropAdjustFragment.binding;
                Intrinsics.checkNotNull(cropAdjustBinding3);
                AdjustCroppingView adjustCroppingView2 = (AdjustCroppingView) cropAdjustBinding3.adjustBrush2;
                // Draw mode is switched on before the paint is configured. The paint then takes
                // the view's brush size as its stroke width and a CLEAR transfer mode, which makes
                // painted pixels transparent, so strokes erase instead of draw.
                adjustCroppingView2.setBrushDrawMode(true);
                Paint paint = adjustCroppingView2.getDrawingPaint();
                Intrinsics.checkNotNull(paint);
                paint.setStrokeWidth(adjustCroppingView2.getBrushSize());
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                adjustCroppingView2.setDrawType(AdjustCroppingView.DrawType.ERASE);
                // Clearing the mask filter drops any filter left on the paint by an earlier draw
                // mode.
                paint.setMaskFilter(null);
                return;
            case 1:
                CropFragment cropFragment = (CropFragment) target;
                int modeNone = CropFragment.MODE_NONE;
                Intrinsics.checkNotNullParameter(cropFragment, "this$0");
                // cropMode is set to 3, and the draw layer is turned off and all icon tints reset
                // before any view is changed.
                cropFragment.cropMode = 3;
                cropFragment.disableDrawLayer();
                cropFragment.resetIconTints();
                CropBinding cropBinding = cropFragment.binding;
                Intrinsics.checkNotNull(cropBinding);
                // btnCrop is given the tint the skip button currently has, after resetIconTints
                // has reset the tints.
                ColorStateList iconTint = cropBinding.skipButton.getIconTint();
                CropBinding cropBinding2 = cropFragment.binding;
                Intrinsics.checkNotNull(cropBinding2);
                cropBinding2.btnCrop.setIconTint(iconTint);
                CropBinding cropBinding3 = cropFragment.binding;
                Intrinsics.checkNotNull(cropBinding3);
                cropBinding3.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                ShapeAdapter shapeAdapter = cropFragment.shapeAdapter;
                // The shape adapter may not exist yet. When present, it selects the rounded-square
                // drawable and redraws all rows, and any failure is printed without stopping the
                // rest of the setup.
                if (shapeAdapter != null) {
                    try {
                        shapeAdapter.selectedShape = R.drawable.square_rounded;
                        shapeAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                CropBinding cropBinding4 = cropFragment.binding;
                Intrinsics.checkNotNull(cropBinding4);
                // The overlay is shown with a free aspect ratio, so the rectangle can take any
                // proportion, and the next button is made visible (0).
                cropBinding4.cropImageView.setShowCropOverlay(true);
                CropBinding cropBinding5 = cropFragment.binding;
                Intrinsics.checkNotNull(cropBinding5);
                cropBinding5.cropImageView.setFixedAspectRatio(false);
                CropBinding cropBinding6 = cropFragment.binding;
                Intrinsics.checkNotNull(cropBinding6);
                cropBinding6.nextButton.setVisibility(0);
                cropFragment.disableDrawLayer();
                return;
            case 2:
                NewPackFragment newPackFragment = (NewPackFragment) target;
                int defaultValue = NewPackFragment.STATE_KEY;
                Intrinsics.checkNotNullParameter(newPackFragment, "this$0");
                try {
                    kotlin.jvm.internal.Ref.ObjectRef<String> objectRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
                    // The Ref.ObjectRef holders let the coroutine lambda below read the values
                    // chosen here.
                    objectRef.element = String.valueOf(newPackFragment.getBinding().authorEditor.getText());
                    CharSequence text = newPackFragment.getBinding().authorEditor.getText();
                    Intrinsics.checkNotNull(text);
                    // An empty author field falls back to the default_publisher string resource;
                    // typed text is sent as it is.
                    if (text.length() == 0) {
                        String string = newPackFragment.getString(R.string.default_publisher);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.default_publisher)");
                        objectRef.element = string;
                    }
                    kotlin.jvm.internal.Ref.ObjectRef<String> objectRef2 = new kotlin.jvm.internal.Ref.ObjectRef<>();
                    objectRef2.element = String.valueOf(newPackFragment.getBinding().packNameEditor.getText());
                    CharSequence text2 = newPackFragment.getBinding().packNameEditor.getText();
                    Intrinsics.checkNotNull(text2);
                    // An empty pack name falls back to the editor's hint. If the hint is null,
                    // String.valueOf yields the text "null".
                    if (text2.length() == 0) {
                        objectRef2.element = String.valueOf(newPackFragment.getBinding().packNameEditor.getHint());
                    }
                    // CreatePackJob receives the pack name first and the author second. It runs on
                    // the fragment's lifecycle scope, so it is cancelled when the fragment is
                    // destroyed.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(newPackFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new CreatePackJob(objectRef2.element, objectRef.element, newPackFragment).create(c));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                SearchFragment searchFragment = (SearchFragment) target;
                int defaultFlags = SearchFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                SearchFragmentBinding searchFragmentBinding = searchFragment.getBinding();
                Intrinsics.checkNotNull(searchFragmentBinding);
                View viewEmptyview = searchFragmentBinding.noPacksText;
                Intrinsics.checkNotNullExpressionValue(viewEmptyview, "binding.noPacksText");
                // 8 is View.GONE, so the empty-state text gives up its space. The progress bar
                // gets 4 (View.INVISIBLE) and keeps its layout slot.
                viewEmptyview.setVisibility(8);
                SearchFragmentBinding searchFragmentBinding2 = searchFragment.getBinding();
                Intrinsics.checkNotNull(searchFragmentBinding2);
                searchFragmentBinding2.searchProgressBar.setVisibility(4);
                return;
            case 4:
                StickerDetailsFragment stickerDetailsFragment = (StickerDetailsFragment) target;
                int noError = StickerDetailsFragment.NO_ERROR;
                Intrinsics.checkNotNullParameter(stickerDetailsFragment, "this$0");
                // Sharing runs in the view lifecycle owner's scope, so it is cancelled when the
                // fragment's view is destroyed, even if the fragment itself remains.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(stickerDetailsFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> StickerDetailsShareFileKt.StickerDetailsShareFile(stickerDetailsFragment, c));
                return;
            case 5:
                TenorSceneFragment tenorSceneFragment = (TenorSceneFragment) target;
                int initialIndex = TenorSceneFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(tenorSceneFragment, "this$0");
                try {
                    // The save coroutine is dispatched to the IO dispatcher, off the main thread.
                    // An exception while launching is ignored.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(tenorSceneFragment), kotlinx.coroutines.Dispatchers.getIO(),
                            kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> TenorSceneSaveCoroutineKt.saveCoroutine(tenorSceneFragment, continuation));
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                EditorFragment editorFragment = (EditorFragment) target;
                int editorDefault = EditorFragment.initialState;
                Intrinsics.checkNotNullParameter(editorFragment, "this$0");
                // Clicks less than 1000 ms after the last accepted one are ignored. With timestamp
                // 5000, a click at 5600 gives 600 and does nothing; a click at 6000 gives 1000, is
                // accepted and stores 6000.
                if (SystemClock.elapsedRealtime() - editorFragment.timestamp >= 1000) {
                    editorFragment.timestamp = SystemClock.elapsedRealtime();
                    PhotoEditorController photoEditorController = editorFragment.stickerEditor;
                    // With an empty editor the add buttons are animated instead of saving
                    if (photoEditorController == null || photoEditorController.views.size() != 0) {
                        // A null controller also takes this save path. Only a controller that
                        // exists with zero views counts as empty.
                        PhotoEditorController photoEditorController2 = editorFragment.stickerEditor;
                        if (photoEditorController2 != null) {
                            // Controls are hidden, and the lock button, panels and background are
                            // cleared, so the view state is settled before SaveStickerScreenshot
                            // starts on the fragment's lifecycle scope.
                            photoEditorController2.hideControlsSilently();
                        }
                        EditorBinding editorBinding = editorFragment.binding;
                        Intrinsics.checkNotNull(editorBinding);
                        editorBinding.lockMove.setVisibility(4);
                        editorFragment.hideTextPanel();
                        editorFragment.hideBottomPanel();
                        editorFragment.showToolbar();
                        EditorBinding editorBinding2 = editorFragment.binding;
                        Intrinsics.checkNotNull(editorBinding2);
                        editorBinding2.backgroundView.setVisibility(8);
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(editorFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveStickerScreenshot(editorFragment, null));
                        return;
                    }
                    EditorBinding editorBinding3 = editorFragment.binding;
                    Intrinsics.checkNotNull(editorBinding3);
                    MaterialButton edBtnText = editorBinding3.edBtnText;
                    Intrinsics.checkNotNullExpressionValue(edBtnText, "binding.edBtnText");
                    // Each of the four add buttons is passed to rotateButton in turn; nothing is
                    // saved on this path.
                    editorFragment.rotateButton(edBtnText);
                    EditorBinding editorBinding4 = editorFragment.binding;
                    Intrinsics.checkNotNull(editorBinding4);
                    MaterialButton addPhotoBtn = editorBinding4.addPhotoBtn;
                    Intrinsics.checkNotNullExpressionValue(addPhotoBtn, "binding.addPhotoBtn");
                    editorFragment.rotateButton(addPhotoBtn);
                    EditorBinding editorBinding5 = editorFragment.binding;
                    Intrinsics.checkNotNull(editorBinding5);
                    MaterialButton edBtnEmoji = editorBinding5.edBtnEmoji;
                    Intrinsics.checkNotNullExpressionValue(edBtnEmoji, "binding.edBtnEmoji");
                    editorFragment.rotateButton(edBtnEmoji);
                    EditorBinding editorBinding6 = editorFragment.binding;
                    Intrinsics.checkNotNull(editorBinding6);
                    MaterialButton edBtnDraw = editorBinding6.edBtnDraw;
                    Intrinsics.checkNotNullExpressionValue(edBtnDraw, "binding.edBtnDraw");
                    editorFragment.rotateButton(edBtnDraw);
                    return;
                }
                return;
        }
    }

    public FragmentClickListener(int action, Fragment fragment) {
        this.action = action;
        this.target = fragment;
    }
}
