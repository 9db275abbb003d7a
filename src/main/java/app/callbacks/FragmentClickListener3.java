/*
 * One click handler class serves nine branches. Each instance pairs a type code with a fragment,
 * and onClick casts that fragment to the class its branch expects, so a mismatched pair fails with
 * ClassCastException. Codes 0 and 1 act on crop views, 2 passes chosen images to the next
 * navigation step, and 3 and 7 throttle repeat taps with a stored timestamp. Code 4 shares a pack
 * link, while 5, 6 and the default branch finish text editing or apply a style. Any code outside 0
 * to 7 runs the default text-style branch.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDestination;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import sticker.ly.databinding.AddTextBinding;
import sticker.ly.databinding.CropAdjustBinding;
import sticker.ly.databinding.CropBinding;
import app.editor2.PhotoEditorController;
import app.editor.ActionEditorToAddText;
import app.editor.AddTextFragmentArgs;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;
import sticker.ly.R;
import sticker.ly.data.LocalImageModel;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.CropAdjustFragment;
import sticker.ly.frg.CropFragment;
import sticker.ly.frg.FilesFragment;
import sticker.ly.frg.MyStickerDetailsFragment;
import sticker.ly.frg.PackShareFragment;
import sticker.ly.maker.frg.AddTextFragment;
import sticker.ly.maker.frg.EditorFontsFragment;
import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.maker.frg.TextStyleFragment;
import sticker.ly.maker.models.ColorModel;
import sticker.ly.maker.models.ColorType;
import sticker.ly.maker.models.EditorTextStyle;
import sticker.ly.maker.models.TextEditActions;
import sticker.ly.maker.models.TextEditViewModel;
import sticker.ly.maker.models.TextStyleViewModel;
import sticker.ly.maker.views.AdjustCroppingView;
import sticker.ly.util.Actions;
import styles.ShadowStyle;
import app.util2.AppHelper;

/**
 * Shared click listener; {@code listenerType} selects which fragment's handler runs.
 */
public final class FragmentClickListener3 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; any value not in 0 to 7 falls to the default.
     */
    public final int listenerType;
    /**
     * Must be an instance of the fragment class that the chosen branch casts to.
     */
    public final Fragment fragment;

    public FragmentClickListener3(int i, Fragment fragment) {
        this.listenerType = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.listenerType;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = CropAdjustFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CropAdjustBinding cropAdjustBinding = ((CropAdjustFragment) fragment).binding;
                Intrinsics.checkNotNull(cropAdjustBinding);
                CropAdjustBinding cropAdjustBinding2 = ((CropAdjustFragment) fragment).binding;
                Intrinsics.checkNotNull(cropAdjustBinding2);
                AdjustCroppingView adjustCroppingView = (AdjustCroppingView) cropAdjustBinding2.adjustBrush2;
                Stack undoStack = adjustCroppingView.getUndoStack();
                // Undo: move the latest entry onto the redo stack
                if (!undoStack.empty()) {
                    ((Stack) adjustCroppingView.getRedoStack()).push(undoStack.pop());
                    // Requests a redraw so the moved entry stops showing.
                    adjustCroppingView.invalidate();
                }
                // Undo stays enabled only while entries remain. With two entries, the first click
                // leaves one and keeps the button enabled, and the second empties the stack and
                // disables it. Redo is enabled even when the undo stack was already empty.
                cropAdjustBinding.adjustUndoBtn.setEnabled(!undoStack.empty());
                CropAdjustBinding cropAdjustBinding3 = ((CropAdjustFragment) fragment).binding;
                Intrinsics.checkNotNull(cropAdjustBinding3);
                cropAdjustBinding3.adjustRedoBtn.setEnabled(true);
                return;
            case 1:
                int i3 = CropFragment.MODE_NONE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CropBinding cropBinding = ((CropFragment) fragment).binding;
                Intrinsics.checkNotNull(cropBinding);
                // Each click turns the crop image by another 90 degrees.
                cropBinding.cropImageView.rotateImage(90);
                return;
            case 2:
                int i4 = FilesFragment.UNSET_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Collects the URIs of the selected images and skips any that are null, so the
                // count below can be smaller than the selection.
                ArrayList arrayList = new ArrayList();
                Iterator iterator = ((FilesFragment) fragment).getSelectedImages().iterator();
                while (iterator.hasNext()) {
                    Uri uri = ((LocalImageModel) iterator.next()).getUri();
                    if (uri != null) {
                        arrayList.add(uri);
                    }
                }
                // When more than one image is chosen and the view model holds a pack, the pack may
                // reach at most 30 stickers in total. With 25 stickers and 6 images, 31 > 30, so a
                // toast is shown and nothing navigates. A single image skips this check.
                if (arrayList.size() > 1 && ((FilesFragment) fragment).getViewModel().getPack() != null) {
                    StickerPack stickerPack = ((FilesFragment) fragment).getViewModel().getPack();
                    Intrinsics.checkNotNull(stickerPack);
                    if (((long) arrayList.size()) + stickerPack.getStickersCount() > 30) {
                        Context context = ((FilesFragment) fragment).getContext();
                        // getContext is null when the fragment is detached, and in that case the
                        // toast is skipped.
                        if (context == null) {
                            return;
                        }
                        AppHelper.showShortToast(context, R.string.max_photos_selected);
                        return;
                    }
                }
                // Whether or not a pack is held, more than 30 images shows the same toast instead
                // of navigating.
                if (arrayList.size() <= 30) {
                    // The NEW_FROM_MY_PACK action goes straight to the add-sticker step with the
                    // pack and URIs. Any other action opens pack selection with the action and
                    // URIs and no pack.
                    if (((FilesFragment) fragment).getViewModel().getAction() == Actions.NEW_FROM_MY_PACK) {
                        AddStickerToPackArgs myPackDirection = new AddStickerToPackArgs(((FilesFragment) fragment).getViewModel().getAction(), ((FilesFragment) fragment).getViewModel().getPack(), null, null, (Uri[]) arrayList.toArray(new Uri[0]));
                        NavHostFragment.findNavController(fragment).navigate(myPackDirection);
                        return;
                    }
                    Uri[] uriArr = (Uri[]) arrayList.toArray(new Uri[0]);
                    Actions actions = ((FilesFragment) fragment).getViewModel().getAction();
                    Intrinsics.checkNotNullParameter(actions, "action");
                    NavHostFragment.findNavController(fragment).navigate(new ActionFilesFragmentToChoosePackFragment(null, null, actions, uriArr));
                    return;
                }
                Context context2 = ((FilesFragment) fragment).getContext();
                if (context2 == null) {
                    return;
                }
                AppHelper.showShortToast(context2, R.string.max_photos_selected);
                return;
            case 3:
                int i5 = MyStickerDetailsFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Clicks less than 500 ms after the last accepted one are ignored. The timestamp
                // is set before the share starts, so fast repeat taps are dropped.
                if (SystemClock.elapsedRealtime() - ((MyStickerDetailsFragment) fragment).getTimestamp() >= 500) {
                    ((MyStickerDetailsFragment) fragment).setTimestamp(SystemClock.elapsedRealtime());
                    try {
                        FirebaseCrashlytics.getInstance().log("shareButton2");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The share work runs in a coroutine on the fragment's scope with the default
                    // start, so onClick returns at once.
                    kotlinx.coroutines.BuildersKt.launch(((MyStickerDetailsFragment) fragment).getCoroutineScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new MyStickerShareCoroutine((MyStickerDetailsFragment) fragment).invokeSuspend(c));
                    return;
                }
                return;
            case 4:
                int i6 = PackShareFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                try {
                    // Builds a plain-text send intent from the collection description, arrow emoji
                    // and the pack's share URL, taken from the fragment arguments, and limits it
                    // to one fixed app package.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    String str = ((PackShareFragment) fragment).getString(R.string.share_collection_desc) + "👇👇👇\n " + PackShareFragmentArgs.fromBundle(fragment.requireArguments()).pack.getShareUrl();
                    intent.putExtra("android.intent.extra.TEXT", str);
                    intent.setPackage("com.instagram.android");
                    Context requireContext = ((PackShareFragment) fragment).requireContext();
                    PackageManager packageManager = ((PackShareFragment) fragment).requireActivity().getPackageManager();
                    Intrinsics.checkNotNullExpressionValue(packageManager, "requireActivity().packageManager");
                    // If AppHelper reports that package as enabled, the intent goes to it
                    // directly; otherwise the fragment's own sharePack runs. An
                    // ActivityNotFoundException from either path is caught, so the click then does
                    // nothing more.
                    if (AppHelper.isPackageEnabled(requireContext, "com.instagram.android", packageManager)) {
                        ((PackShareFragment) fragment).startActivity(intent);
                    } else {
                        ((PackShareFragment) fragment).sharePack();
                    }
                } catch (ActivityNotFoundException unused) {
                }
                return;
            case 5:
                int i7 = AddTextFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AddTextFragmentArgs navArgs = ((AddTextFragment) fragment).getNavArgs();
                try {
                    EditorTextStyle style;
                    // With no style in the navigation arguments, a new style is made from the
                    // typed text with shadow_y 30, degree 100 and a single shadow colour.
                    // Otherwise the passed style gets the new text. In both cases the text-style
                    // view model is told to select the style.
                    if (navArgs.edTextStyle == null) {
                        style = new EditorTextStyle();
                        AddTextBinding addTextBinding = ((AddTextFragment) fragment).binding;
                        Intrinsics.checkNotNull(addTextBinding);
                        style.setText(addTextBinding.addTextEditor.getText().toString());
                        style.setShadow_y(30.0f);
                        style.setDegree(100.0f);
                        style.setShadowColor(new ColorModel(ColorType.ONE, new int[]{ContextCompat.getColor(((AddTextFragment) fragment).requireContext(), R.color.text_shadow22)}));
                        ((AddTextFragment) fragment).getTextStyleViewModel().selectItem(style);
                    } else {
                        style = navArgs.edTextStyle;
                        if (style != null) {
                            AddTextBinding addTextBinding2 = ((AddTextFragment) fragment).binding;
                            Intrinsics.checkNotNull(addTextBinding2);
                            style.setText(addTextBinding2.addTextEditor.getText().toString());
                            ((AddTextFragment) fragment).getTextStyleViewModel().selectItem(style);
                        }
                    }
                } catch (Exception unused2) {
                }
                // Sits after the try block, so the screen navigates up even when building the
                // style throws.
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            case 6:
                int i8 = EditorFontsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((EditorFontsFragment) fragment).applyStyleSelection(ShadowStyle.STYLE_2);
                return;
            case 7:
                int i9 = EditorFragment.initialState;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Acts only when the current destination is the editor. No destination is treated
                // as id 0, and that or any other destination just navigates up.
                NavDestination currentDestination = NavHostFragment.findNavController(fragment).getCurrentDestination();
                if (((currentDestination == null ? 0 : currentDestination.getId()) == R.id.editorFragment ? 1 : 0) != 0) {
                    // Clicks less than 1000 ms after the last accepted one are dropped. An
                    // accepted click hides all controls of the editor controller, if it exists,
                    // and opens add-text with a null argument.
                    if (SystemClock.elapsedRealtime() - ((EditorFragment) fragment).timestamp >= 1000) {
                        ((EditorFragment) fragment).timestamp = SystemClock.elapsedRealtime();
                        PhotoEditorController photoEditorController = ((EditorFragment) fragment).stickerEditor;
                        if (photoEditorController != null) {
                            photoEditorController.hideAllControls();
                        }
                        ActionEditorToAddText editorFragmentToAddText = new ActionEditorToAddText(null);
                        NavHostFragment.findNavController(fragment).navigate(editorFragmentToAddText);
                        return;
                    }
                    return;
                }
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            default:
                int i10 = TextStyleFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // If the view model has a selected style, the edit view model gets an action that
                // pairs it with HIDE_EDIT_TEXT; the screen navigates up either way.
                EditorTextStyle value = (EditorTextStyle) ((TextStyleFragment) fragment).getTextStyleViewModel().getSelectedItem().getValue();
                if (value != null) {
                    ((TextStyleFragment) fragment).getTextEditViewModel().setAction(new TextEditActions(value, Actions.HIDE_EDIT_TEXT));
                }
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
        }
    }
}
