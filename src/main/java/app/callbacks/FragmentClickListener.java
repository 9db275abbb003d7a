package app.callbacks;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.databinding.CropAdjustBinding;
import app.databinding.CropBinding;
import app.databinding.EditorBinding;
import app.databinding.SearchFragmentBinding;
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

/**
 * One listener shared by several fragments. action picks the branch, and target must be the type
 * that branch casts to, or a ClassCastException follows. Any action outside 0 to 5 is treated as
 * EditorFragment.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment target;

    @Override
    public final void onClick(View it) {
        int action = this.action;
        Fragment target = this.target;
        switch (action) {
            case 0:
                // Switches the cropping view to erase with the brush size from control e. The
                // CLEAR xfermode makes strokes remove pixels, and the mask filter is removed.
                CropAdjustFragment cropAdjustFragment = (CropAdjustFragment) target;
                int noValue = CropAdjustFragment.NO_VALUE;
                cg.l_2.f(cropAdjustFragment, "this$0");
                CropAdjustBinding cropAdjustBinding = cropAdjustFragment.binding;
                cg.l_2.c(cropAdjustBinding);
                AdjustCroppingView adjustCroppingView = (AdjustCroppingView) cropAdjustBinding.k;
                CropAdjustBinding cropAdjustBinding2 = cropAdjustFragment.binding;
                cg.l_2.c(cropAdjustBinding2);
                adjustCroppingView.setBrushSize(cropAdjustBinding2.e.getValue());
                CropAdjustBinding cropAdjustBinding3 = cropAdjustFragment.binding;
                cg.l_2.c(cropAdjustBinding3);
                AdjustCroppingView adjustCroppingView2 = (AdjustCroppingView) cropAdjustBinding3.k;
                adjustCroppingView2.brushDrawMode = true;
                Paint paint = adjustCroppingView2.drawingPaint;
                cg.l_2.c(paint);
                // The stroke width is read back through getBrushSize, so it follows whatever
                // setBrushSize stored.
                paint.setStrokeWidth(adjustCroppingView2.getBrushSize());
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                adjustCroppingView2.drawType = AdjustCroppingView.DrawType.ERASE;
                paint.setMaskFilter(null);
                return;
            case 1:
                CropFragment cropFragment = (CropFragment) target;
                int modeNone = CropFragment.MODE_NONE;
                cg.l_2.f(cropFragment, "this$0");
                // Sets cropMode 3 and a rectangle crop with free aspect ratio. The tint of o is
                // copied to e after resetIconTints, so the reset does not overwrite it.
                cropFragment.cropMode = 3;
                cropFragment.disableDrawLayer();
                cropFragment.resetIconTints();
                CropBinding cropBinding = cropFragment.binding;
                cg.l_2.c(cropBinding);
                ColorStateList iconTint = cropBinding.o.getIconTint();
                CropBinding cropBinding2 = cropFragment.binding;
                cg.l_2.c(cropBinding2);
                cropBinding2.e.setIconTint(iconTint);
                CropBinding cropBinding3 = cropFragment.binding;
                cg.l_2.c(cropBinding3);
                cropBinding3.h.setCropShape(CropImageView.CropShape.RECTANGLE);
                ShapeAdapter shapeAdapter = cropFragment.scope;
                // The shape adapter may be null. A failed refresh is logged and the crop setup
                // goes on.
                if (shapeAdapter != null) {
                    try {
                        shapeAdapter.selectedShape = R.drawable.square_rounded;
                        shapeAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                CropBinding cropBinding4 = cropFragment.binding;
                cg.l_2.c(cropBinding4);
                cropBinding4.h.setShowCropOverlay(true);
                CropBinding cropBinding5 = cropFragment.binding;
                cg.l_2.c(cropBinding5);
                cropBinding5.h.setFixedAspectRatio(false);
                CropBinding cropBinding6 = cropFragment.binding;
                cg.l_2.c(cropBinding6);
                cropBinding6.k.setVisibility(0);
                cropFragment.disableDrawLayer();
                return;
            case 2:
                NewPackFragment newPackFragment = (NewPackFragment) target;
                int defaultValue = NewPackFragment.DEFAULT_VALUE;
                cg.l_2.f(newPackFragment, "this$0");
                try {
                    // An empty c field falls back to the default_publisher string, and an empty d
                    // field to that field's hint. Both values go to CreatePackJob.
                    cg.y_2 objectRef = new cg.y_2<>();
                    objectRef.c = String.valueOf(newPackFragment.getBinding().c.getText());
                    CharSequence text = newPackFragment.getBinding().c.getText();
                    cg.l_2.c(text);
                    if (text.length() == 0) {
                        String string = newPackFragment.getString(R.string.default_publisher);
                        cg.l_2.e(string, "getString(R.string.default_publisher)");
                        objectRef.c = string;
                    }
                    cg.y_2 objectRef2 = new cg.y_2<>();
                    objectRef2.c = String.valueOf(newPackFragment.getBinding().d.getText());
                    CharSequence text2 = newPackFragment.getBinding().d.getText();
                    cg.l_2.c(text2);
                    if (text2.length() == 0) {
                        objectRef2.c = String.valueOf(newPackFragment.getBinding().d.getHint());
                    }
                    com.facebook.drawee.a_2.A(n6.y_2.p(newPackFragment), null, 0, new CreatePackJob(objectRef2, objectRef, newPackFragment, null), 3);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                SearchFragment searchFragment = (SearchFragment) target;
                int defaultFlags = SearchFragment.DEFAULT_FLAGS;
                cg.l_2.f(searchFragment, "this$0");
                SearchFragmentBinding searchFragmentBinding = searchFragment.binding;
                cg.l_2.c(searchFragmentBinding);
                // b is set to gone (8) and takes no space, while d is only invisible (4) and keeps
                // its space.
                View viewEmptyview = searchFragmentBinding.b;
                cg.l_2.e(viewEmptyview, "binding.noPacksText");
                viewEmptyview.setVisibility(8);
                SearchFragmentBinding searchFragmentBinding2 = searchFragment.binding;
                cg.l_2.c(searchFragmentBinding2);
                searchFragmentBinding2.d.setVisibility(4);
                return;
            case 4:
                StickerDetailsFragment stickerDetailsFragment = (StickerDetailsFragment) target;
                int noError = StickerDetailsFragment.NO_ERROR;
                cg.l_2.f(stickerDetailsFragment, "this$0");
                // The launch is keyed to the view lifecycle owner here, not to the fragment
                // itself.
                com.facebook.drawee.a_2.A(n6.y_2.p(stickerDetailsFragment.getViewLifecycleOwner()), null, 0, new StickerDetailsShareFile(stickerDetailsFragment, null), 3);
                return;
            case 5:
                TenorSceneFragment tenorSceneFragment = (TenorSceneFragment) target;
                int initialIndex = TenorSceneFragment.INITIAL_INDEX;
                cg.l_2.f(tenorSceneFragment, "this$0");
                try {
                    // Any exception while launching the save is ignored, so the click gives no
                    // feedback on failure.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(tenorSceneFragment), kotlinx.coroutines.Dispatchers.getIO(),
                            kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> TenorSceneSaveCoroutineKt.saveCoroutine(tenorSceneFragment, continuation));
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                EditorFragment editorFragment = (EditorFragment) target;
                int editorDefault = EditorFragment.DEFAULT_VALUE;
                cg.l_2.f(editorFragment, "this$0");
                // Clicks less than 1000 ms after the last accepted one are ignored. A click at
                // 1500 ms after one at 800 ms is dropped. elapsedRealtime is not affected by
                // changes to the wall clock.
                if (SystemClock.elapsedRealtime() - editorFragment.timestamp >= 1000) {
                    editorFragment.timestamp = SystemClock.elapsedRealtime();
                    PhotoEditorController photoEditorController = editorFragment.stickerEditor;
                    // With an empty editor the add buttons are animated instead of saving
                    if (photoEditorController == null || photoEditorController.views.size() != 0) {
                        // A null controller also takes the save path. Its controls are hidden only
                        // when it exists.
                        PhotoEditorController photoEditorController2 = editorFragment.stickerEditor;
                        if (photoEditorController2 != null) {
                            photoEditorController2.hideControlsSilently();
                        }
                        // Views and panels are changed before SaveStickerScreenshot is launched,
                        // so it starts with the controls already hidden.
                        EditorBinding editorBinding = editorFragment.binding;
                        cg.l_2.c(editorBinding);
                        editorBinding.D.setVisibility(4);
                        editorFragment.hideTextPanel();
                        editorFragment.hideBottomPanel();
                        editorFragment.showTextEditor();
                        EditorBinding editorBinding2 = editorFragment.binding;
                        cg.l_2.c(editorBinding2);
                        editorBinding2.d.setVisibility(8);
                        com.facebook.drawee.a_2.A(n6.y_2.p(editorFragment), null, 0, new SaveStickerScreenshot(editorFragment, null), 3);
                        return;
                    }
                    EditorBinding editorBinding3 = editorFragment.binding;
                    cg.l_2.c(editorBinding3);
                    MaterialButton edBtnText = editorBinding3.z;
                    cg.l_2.e(edBtnText, "binding.edBtnText");
                    editorFragment.rotateButton(edBtnText);
                    EditorBinding editorBinding4 = editorFragment.binding;
                    cg.l_2.c(editorBinding4);
                    MaterialButton addPhotoBtn = editorBinding4.b;
                    cg.l_2.e(addPhotoBtn, "binding.addPhotoBtn");
                    editorFragment.rotateButton(addPhotoBtn);
                    EditorBinding editorBinding5 = editorFragment.binding;
                    cg.l_2.c(editorBinding5);
                    MaterialButton edBtnEmoji = editorBinding5.y;
                    cg.l_2.e(edBtnEmoji, "binding.edBtnEmoji");
                    editorFragment.rotateButton(edBtnEmoji);
                    EditorBinding editorBinding6 = editorFragment.binding;
                    cg.l_2.c(editorBinding6);
                    MaterialButton edBtnDraw = editorBinding6.x;
                    cg.l_2.e(edBtnDraw, "binding.edBtnDraw");
                    editorFragment.rotateButton(edBtnDraw);
                    return;
                }
                return;
        }
    }

    /**
     * action is fixed at construction and decides which fragment type target must be.
     */
    public FragmentClickListener(int action, Fragment fragment) {
        this.action = action;
        this.target = fragment;
    }
}
