/*
 * One View click listener shared by several screens. The kind field selects a branch, and target
 * is the object that branch casts and acts on, so the pair must match or the cast throws
 * ClassCastException. The branches navigate to the new-sticker picker, set up brush drawing on the
 * crop-adjust view, switch the crop screen into shape cropping, or navigate up. Others start a
 * sticker-details save, forward an image selection to its listener, or begin the editor's storage
 * permission request. The last two ignore clicks that arrive within one second of the previous
 * accepted one.
 */
package app.home;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.editor.adapter.ShapeAdapter;
import sticker.ly.databinding.CropAdjustBinding;
import sticker.ly.databinding.CropBinding;
import app.callbacks.DontAskAgainDialog;
import app.callbacks.NewStickerPickerFragmentArgs;
import app.callbacks.StickerDetailsSaveCoroutineKt;
import app.editor2.PhotoEditorController;
import app.holder.sticker.LocalImageViewHolder;
import listeners.ItemClickListener;
import androidx.navigation.NavController;
import navhost.NavHostLookup;

import com.theartofdev.edmodo.cropper.CropImageView;

import sticker.ly.R;
import sticker.ly.activities.HomeActivity;
import sticker.ly.frg.CropAdjustFragment;
import sticker.ly.frg.CropFragment;
import sticker.ly.frg.MyPacksFragment;
import sticker.ly.frg.NewPackFragment;
import sticker.ly.frg.StickerDetailsFragment;
import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.maker.views.AdjustCroppingView;
import sticker.ly.util.Actions;

public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target must match kind: HomeActivity for 0, CropAdjustFragment for 1, CropFragment for 2,
     * NavController for 3, NewPackFragment for 4, StickerDetailsFragment for 5,
     * LocalImageViewHolder for 6, and EditorFragment for any other value.
     */
    public ViewClickHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Actions actions;
        boolean z;
        // Shared defaults: both navigation branches pass NEW_FROM_HOME. z stays false unless
        // branch 2 finds a shape other than oval or rectangle.
        actions = Actions.NEW_FROM_HOME;
        z = false;
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) obj;
                int initialIndex = HomeActivity.initialIndex;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                NewStickerPickerFragmentArgs newStickerPickerFragmentArgs = new NewStickerPickerFragmentArgs(actions, null);
                // Navigates through the activity's nav host to the global picker action, passing
                // the args bundle and no NavOptions.
                NavHostLookup.findNavController(homeActivity).navigate(R.id.action_global_newStickerPickerFragment, newStickerPickerFragmentArgs.toBundle(), null);
                return;
            case 1:
                CropAdjustFragment cropAdjustFragment = (CropAdjustFragment) obj;
                int noValue = CropAdjustFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(cropAdjustFragment, "this$0");
                CropAdjustBinding cropAdjustBinding = cropAdjustFragment.binding;
                Intrinsics.checkNotNull(cropAdjustBinding);
                AdjustCroppingView adjustCroppingView = (AdjustCroppingView) cropAdjustBinding.adjustBrush2;
                CropAdjustBinding cropAdjustBinding2 = cropAdjustFragment.binding;
                Intrinsics.checkNotNull(cropAdjustBinding2);
                // Brush size is read from the seek bar at click time and set before drawing mode
                // is enabled. Later seek bar moves are not applied by this handler.
                adjustCroppingView.setBrushSize(cropAdjustBinding2.adjSizeSeekBar.getValue());
                CropAdjustBinding cropAdjustBinding3 = cropAdjustFragment.binding;
                Intrinsics.checkNotNull(cropAdjustBinding3);
                ((AdjustCroppingView) cropAdjustBinding3.adjustBrush2).setBrushDrawingMode(true);
                return;
            case 2:
                CropFragment cropFragment = (CropFragment) obj;
                int modeNone = CropFragment.MODE_NONE;
                Intrinsics.checkNotNullParameter(cropFragment, "this$0");
                // Leaves any drawing state first, then resets icon tints before btnShapes is given
                // the skip button's tint.
                cropFragment.disableDrawLayer();
                cropFragment.resetIconTints();
                CropBinding cropBinding = cropFragment.binding;
                Intrinsics.checkNotNull(cropBinding);
                ColorStateList iconTint = cropBinding.skipButton.getIconTint();
                CropBinding cropBinding2 = cropFragment.binding;
                Intrinsics.checkNotNull(cropBinding2);
                cropBinding2.btnShapes.setIconTint(iconTint);
                CropBinding cropBinding3 = cropFragment.binding;
                Intrinsics.checkNotNull(cropBinding3);
                cropBinding3.nextButton.setVisibility(0);
                CropBinding cropBinding4 = cropFragment.binding;
                Intrinsics.checkNotNull(cropBinding4);
                cropBinding4.shapesPanel.setVisibility(0);
                CropBinding cropBinding5 = cropFragment.binding;
                Intrinsics.checkNotNull(cropBinding5);
                cropBinding5.cropImageView.setShowCropOverlay(true);
                try {
                    cropFragment.requireContext();
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the shapes scroll
                    // sideways. A new manager is made on each click, but the adapter is built only
                    // once and then reused.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(cropFragment.requireContext(), 0, false);
                    if (cropFragment.shapeAdapter == null) {
                        Context context = cropFragment.requireContext();
                        CropBinding cropBinding6 = cropFragment.binding;
                        Intrinsics.checkNotNull(cropBinding6);
                        int currentTextColor = cropBinding6.skipButton.getCurrentTextColor();
                        CropBinding cropBinding7 = cropFragment.binding;
                        Intrinsics.checkNotNull(cropBinding7);
                        // Adapter colours come from the skip button's current text colour and the
                        // back button's default icon tint.
                        cropFragment.shapeAdapter = new ShapeAdapter(context, currentTextColor, cropBinding7.btnBack.getIconTint().getDefaultColor());
                    }
                    CropBinding cropBinding8 = cropFragment.binding;
                    Intrinsics.checkNotNull(cropBinding8);
                    cropBinding8.shapesRecyclerView.setLayoutManager(linearLayoutManager);
                    CropBinding cropBinding9 = cropFragment.binding;
                    Intrinsics.checkNotNull(cropBinding9);
                    cropBinding9.shapesRecyclerView.setHasFixedSize(true);
                    CropBinding cropBinding10 = cropFragment.binding;
                    Intrinsics.checkNotNull(cropBinding10);
                    cropBinding10.shapesRecyclerView.setAdapter(cropFragment.shapeAdapter);
                    ShapeAdapter shapeAdapter = cropFragment.shapeAdapter;
                    Intrinsics.checkNotNull(shapeAdapter);
                    // Picking a shape applies it to the crop view. The aspect ratio is fixed for
                    // every shape except OVAL and RECTANGLE, which stay freely resizable.
                    shapeAdapter.listener = shape -> { cropFragment.binding.cropImageView.setCropShape(shape); cropFragment.binding.cropImageView.setFixedAspectRatio(shape != CropImageView.CropShape.OVAL && shape != CropImageView.CropShape.RECTANGLE); };
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CropBinding cropBinding11 = cropFragment.binding;
                Intrinsics.checkNotNull(cropBinding11);
                CropImageView.CropShape cropShape = CropImageView.CropShape.SHAPE1;
                // Each click resets the crop shape to SHAPE1 and the adapter's selection to
                // square_rounded, then redraws the whole list.
                cropBinding11.cropImageView.setCropShape(cropShape);
                ShapeAdapter shapeAdapter2 = cropFragment.shapeAdapter;
                if (shapeAdapter2 != null) {
                    try {
                        shapeAdapter2.selectedShape = R.drawable.square_rounded;
                        shapeAdapter2.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cropFragment.cropMode = 3;
                CropBinding cropBinding12 = cropFragment.binding;
                Intrinsics.checkNotNull(cropBinding12);
                CropBinding cropBinding13 = cropFragment.binding;
                Intrinsics.checkNotNull(cropBinding13);
                // Same rule as the adapter listener: SHAPE1 is neither OVAL nor RECTANGLE, so z
                // becomes true and the ratio is fixed.
                if (cropBinding13.cropImageView.getCropShape() != CropImageView.CropShape.OVAL) {
                    CropBinding cropBinding14 = cropFragment.binding;
                    Intrinsics.checkNotNull(cropBinding14);
                    if (cropBinding14.cropImageView.getCropShape() != CropImageView.CropShape.RECTANGLE) {
                        z = true;
                    }
                }
                cropBinding12.cropImageView.setFixedAspectRatio(z);
                return;
            case 3:
                NavController navigator = (NavController) obj;
                int defaultIndex = MyPacksFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(navigator, "$navController");
                // Same destination and arguments as kind 0, but through a NavController captured
                // by the caller instead of one looked up from an activity.
                navigator.navigate(R.id.action_global_newStickerPickerFragment, new NewStickerPickerFragmentArgs(actions, null).toBundle(), null);
                return;
            case 4:
                NewPackFragment newPackFragment = (NewPackFragment) obj;
                int stateKey = NewPackFragment.STATE_KEY;
                Intrinsics.checkNotNullParameter(newPackFragment, "this$0");
                // Moves up one level from the fragment's current destination in its nav graph.
                androidx.navigation.fragment.NavHostFragment.findNavController(newPackFragment).navigateUp();
                return;
            case 5:
                StickerDetailsFragment stickerDetailsFragment = (StickerDetailsFragment) obj;
                int noError = StickerDetailsFragment.NO_ERROR;
                Intrinsics.checkNotNullParameter(stickerDetailsFragment, "this$0");
                // The save runs in the view lifecycle scope, so it is cancelled if the fragment's
                // view is destroyed. The lambda returns Unit once stickerDetailsSaveCoroutine
                // returns.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(stickerDetailsFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> { StickerDetailsSaveCoroutineKt.stickerDetailsSaveCoroutine(stickerDetailsFragment); return kotlin.Unit.INSTANCE; });
                return;
            case 6:
                LocalImageViewHolder localImageViewHolder = (LocalImageViewHolder) obj;
                int itemType = LocalImageViewHolder.ITEM_TYPE;
                Intrinsics.checkNotNullParameter(localImageViewHolder, "this$0");
                // Debounces on elapsedRealtime, which counts from boot and ignores wall-clock
                // changes. With lastClickTime at 5000, a click at 5600 is dropped (600 < 1000). A
                // click at 6000 is accepted and becomes the new mark; dropped clicks do not move
                // it.
                if (SystemClock.elapsedRealtime() - localImageViewHolder.lastClickTime >= 1000) {
                    localImageViewHolder.lastClickTime = SystemClock.elapsedRealtime();
                    ItemClickListener itemClickListener = localImageViewHolder.listener;
                    if (itemClickListener != null) {
                        // With no listener set, the click still counts for the debounce but goes
                        // nowhere.
                        itemClickListener.onItemClick(localImageViewHolder.getAdapterPosition(), Actions.SELECT);
                        return;
                    }
                    return;
                }
                return;
            default:
                EditorFragment editorFragment = (EditorFragment) obj;
                int editorState = EditorFragment.initialState;
                Intrinsics.checkNotNullParameter(editorFragment, "this$0");
                // Same one-second debounce as kind 6, using the fragment's timestamp field.
                if (SystemClock.elapsedRealtime() - editorFragment.timestamp >= 1000) {
                    editorFragment.timestamp = SystemClock.elapsedRealtime();
                    PhotoEditorController photoEditorController = editorFragment.stickerEditor;
                    if (photoEditorController != null) {
                        // Editor controls are hidden before any dialog or permission prompt
                        // appears.
                        photoEditorController.hideAllControls();
                    }
                    EditorFragment host = editorFragment;
                    String str = editorFragment.getStoragePermission();
                    // After an earlier denial, the rationale case shows DontAskAgainDialog under
                    // the tag storage_tag. Otherwise the permission is requested through the
                    // fragment's launcher.
                    if (host != null ? host.shouldShowRequestPermissionRationale(str) : false) {
                        new DontAskAgainDialog().show(editorFragment.getParentFragmentManager(), "storage_tag");
                        return;
                    } else {
                        editorFragment.getPermissionLauncher().launch(str);
                        return;
                    }
                }
                return;
        }
    }
}
