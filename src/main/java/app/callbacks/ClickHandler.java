/*
 * One click listener shared by several screens: the int type chosen at construction selects which
 * of nine actions runs and fixes the class the Object target must have. Types 0 to 7 each cast the
 * target to one fragment or view holder; any other value falls to the default branch, which
 * expects an EditorFragment, so a mismatched pair throws ClassCastException on click. Each branch
 * checks that the target is non-null and then works only through that target's own fields and
 * methods.
 */
package app.callbacks;

import android.os.SystemClock;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.holder.sticker.StickerImageViewHolder;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.databinding.FragmentTextFontBinding;
import sticker.ly.databinding.EditorBinding;
import listeners.ItemClickListener;
import kotlinx.coroutines.CoroutineScope;
import sticker.ly.frg.CropAdjustFragment;
import sticker.ly.frg.CropFragment;
import sticker.ly.frg.FilesFragment;
import sticker.ly.frg.MyStickerDetailsFragment;
import sticker.ly.frg.StickerDetailsFragment;
import sticker.ly.frg.TenorSceneFragment;
import sticker.ly.maker.frg.EditorFontsFragment;
import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.maker.models.EditorTextStyle;
import sticker.ly.maker.models.TextStyleViewModel;
import sticker.ly.util.Actions;
import styles.ShadowStyle;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Cast in onClick according to type, so its class must match the branch that type selects.
     */
    public final Object target;
    public final int type;

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        // The type tells which screen created this listener and so what the target is
        switch (type) {
            case 0: {
                CropAdjustFragment cropFragment = (CropAdjustFragment) target;
                int noValue = CropAdjustFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(cropFragment, "this$0");
                // Goes up one level in the crop adjust screen's navigation graph.
                androidx.navigation.fragment.NavHostFragment.findNavController(cropFragment).navigateUp();
                break;
            }
            case 1: {
                CropFragment cropFragment = (CropFragment) target;
                int modeNone = CropFragment.MODE_NONE;
                Intrinsics.checkNotNullParameter(cropFragment, "this$0");
                // cropMode is set to 4 before navigateToResult runs, so any read of it during that
                // call already sees the new value.
                cropFragment.cropMode = 4;
                cropFragment.navigateToResult(cropFragment.getArgs().getUri());
                break;
            }
            case 2: {
                FilesFragment filesFragment = (FilesFragment) target;
                int unsetPosition = FilesFragment.UNSET_POSITION;
                Intrinsics.checkNotNullParameter(filesFragment, "this$0");
                filesFragment.getPickImageLauncher().launch("image/*");
                break;
            }
            case 3: {
                MyStickerDetailsFragment stickerDetailsFragment = (MyStickerDetailsFragment) target;
                int initFlag = MyStickerDetailsFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(stickerDetailsFragment, "this$0");
                // Ignore repeated taps within half a second
                if (SystemClock.elapsedRealtime() - stickerDetailsFragment.getTimestamp() >= 500L) {
                    // Stored before the delete work, so a tap 300 ms after an accepted one (300 is
                    // below 500) is dropped; ignored taps never move the timestamp, so the window
                    // counts from the last accepted tap.
                    stickerDetailsFragment.setTimestamp(SystemClock.elapsedRealtime());

                    try {
                        // A failure to log is printed and swallowed, so it never blocks the delete
                        // confirmation.
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("Delete Sticker");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    stickerDetailsFragment.deleteStickerConfirm();
                }
                break;
            }
            case 4: {
                StickerDetailsFragment stickerDetailsFragment = (StickerDetailsFragment) target;
                int initFlag = StickerDetailsFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(stickerDetailsFragment, "this$0");
                try {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("addToWhatsappButton");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                CoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(stickerDetailsFragment);
                // Runs the read on the IO dispatcher inside the fragment's lifecycle scope, so it
                // is cancelled when that lifecycle is destroyed; the Crashlytics log above is
                // attempted first and its failure is ignored.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> StickerDetailsReadDataContinuationKt.StickerDetailsReadDataContinuation(stickerDetailsFragment, c));
                break;
            }
            case 5: {
                TenorSceneFragment sceneSequentialFragment = (TenorSceneFragment) target;
                int initialIndex = TenorSceneFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(sceneSequentialFragment, "this$0");
                // Pops the current destination off this fragment's navigation back stack.
                androidx.navigation.fragment.NavHostFragment.findNavController(sceneSequentialFragment).popBackStack();
                break;
            }
            case 6: {
                StickerImageViewHolder stickerImageViewHolder = (StickerImageViewHolder) target;
                int itemType = StickerImageViewHolder.ITEM_TYPE;
                Intrinsics.checkNotNullParameter(stickerImageViewHolder, "this$0");
                ItemClickListener itemClickListener = stickerImageViewHolder.listener;
                // A missing listener throws NullPointerException here rather than being skipped.
                Intrinsics.checkNotNull(itemClickListener);
                // getBindingAdapterPosition gives RecyclerView.NO_POSITION (-1) when the holder is
                // not bound; the value is passed on unchecked, together with the SELECT action.
                itemClickListener.onItemClick(stickerImageViewHolder.getBindingAdapterPosition(), Actions.SELECT);
                break;
            }
            case 7: {
                EditorFontsFragment editorFontsFragment = (EditorFontsFragment) target;
                int defaultIndex = EditorFontsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(editorFontsFragment, "this$0");
                EditorTextStyle style = editorFontsFragment.selectedStyle;
                // With no selected style the click does nothing.
                if (style != null) {
                    // Clears the shadow on the selected style, then deactivates all five temp
                    // style views and hands the same style back to the view model's selectItem.
                    style.setShadowStyle(ShadowStyle.CANCEL, editorFontsFragment.requireContext());
                    FragmentTextFontBinding binding = editorFontsFragment.binding;
                    // binding is re-read before each use and must be non-null every time; a
                    // destroyed view throws NullPointerException here.
                    Intrinsics.checkNotNull(binding);
                    binding.tempStyle1.setActivated(false);
                    binding = editorFontsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.tempStyle2.setActivated(false);
                    binding = editorFontsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.tempStyle4.setActivated(false);
                    binding = editorFontsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.tempStyle5.setActivated(false);
                    binding = editorFontsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.tempStyle3.setActivated(false);
                    TextStyleViewModel viewModel = editorFontsFragment.getViewModel();
                    EditorTextStyle textStyle = editorFontsFragment.selectedStyle;
                    Intrinsics.checkNotNull(textStyle);
                    viewModel.selectItem(textStyle);
                }
                break;
            }
            default: {
                EditorFragment editorFragment = (EditorFragment) target;
                int initialState = EditorFragment.initialState;
                Intrinsics.checkNotNullParameter(editorFragment, "this$0");
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - editorFragment.timestamp >= 1000L) {
                    // Updated before any UI work; for example, taps at 5000 ms and 5800 ms give a
                    // difference of 800, below 1000, so the second is ignored.
                    editorFragment.timestamp = SystemClock.elapsedRealtime();
                    app.editor2.PhotoEditorController editor = editorFragment.stickerEditor;
                    if (editor != null) {
                        // A null editor skips only this step; the toolbar, tab and button steps
                        // still run.
                        editor.hideAllControls();
                    }

                    editorFragment.hideToolbar();
                    EditorBinding editorTabsBinding = editorFragment.binding;
                    Intrinsics.checkNotNull(editorTabsBinding);
                    editorTabsBinding = editorFragment.binding;
                    Intrinsics.checkNotNull(editorTabsBinding);
                    TabLayout.Tab firstTab = editorTabsBinding.tabLayout.getTabAt(0);
                    // Returns the tab bar to its first tab.
                    editorTabsBinding.tabLayout.selectTab(firstTab, true);
                    editorTabsBinding = editorFragment.binding;
                    Intrinsics.checkNotNull(editorTabsBinding);
                    // The buttons are made visible only when they are not already, so a visible
                    // bar is left untouched.
                    if (editorTabsBinding.editorButtons.getVisibility() != View.VISIBLE) {
                        editorTabsBinding = editorFragment.binding;
                        Intrinsics.checkNotNull(editorTabsBinding);
                        editorTabsBinding.editorButtons.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
