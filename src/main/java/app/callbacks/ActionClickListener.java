/*
 * Routes one view click to a fragment-specific action chosen by the integer type given at
 * construction, casting the stored fragment to the subclass that branch expects. Type 0 shows a
 * cached progress dialog and then launches the crop-confirm coroutine, and type 4 launches a
 * debounced sticker download. Types 1, 2, 3 and 6 do a single UI or navigation step. Type 5 shares
 * the pack link. Any other value runs the debounced editor reset in the default branch.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import sticker.ly.databinding.CropBinding;
import sticker.ly.databinding.EditorBinding;
import app.editor2.PhotoEditorController;
import styles.ShadowStyle;
import app.util2.AppHelper;
import sticker.ly.R;
import sticker.ly.frg.CropAdjustFragment;
import sticker.ly.frg.CropFragment;
import sticker.ly.frg.EditPackFragment;
import sticker.ly.frg.FilesFragment;
import sticker.ly.frg.MyStickerDetailsFragment;
import sticker.ly.frg.PackShareFragment;
import sticker.ly.maker.frg.EditorFontsFragment;
import sticker.ly.maker.frg.EditorFragment;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the switch branch in onClick: 0 to 6 have their own case, and every other value falls
     * into the EditorFragment default branch.
     */
    public final int type;
    /**
     * Must be the fragment subclass that matches type, because each branch casts it without
     * checking and a mismatch throws ClassCastException on click.
     */
    public final Fragment fragment;

    public ActionClickListener(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        Fragment p = this.fragment;
        switch (type) {
            case 0:
                // DIALOG
                int NO_VALUE = CropAdjustFragment.NO_VALUE;
                CropAdjustFragment cropAdjustFragment = (CropAdjustFragment) p;
                // The dialog is built only on the first click and stored on the fragment, so later
                // clicks reuse the same instance and the styling below runs once.
                if (cropAdjustFragment.dialog == null) {
                    com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(cropAdjustFragment.requireContext(), 0);
                    View inflateDialog = LayoutInflater.from(cropAdjustFragment.requireContext()).inflate(R.layout.progress_dialog, null);
                    // Cancelable, so the back key can dismiss the progress dialog; nothing here
                    // cancels the coroutine launched below when that happens.
                    builder.setCancelable(true);
                    builder.setView(inflateDialog);
                    cropAdjustFragment.dialog = builder.create();
                    // getWindow can return null, which is why every window change is guarded
                    // separately.
                    Window window = cropAdjustFragment.dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(R.drawable.toast_shape);
                    }
                    Dialog dialog2 = cropAdjustFragment.dialog;
                    Window window2 = dialog2.getWindow();
                    if (window2 != null) {
                        window2.clearFlags(2);
                    }
                    // The same pixel size is used for width and height, so the progress dialog is
                    // a square of progress_size.
                    int dimension = cropAdjustFragment.getResources().getDimensionPixelSize(R.dimen.progress_size);
                    Window window3 = cropAdjustFragment.dialog.getWindow();
                    if (window3 != null) {
                        window3.setLayout(dimension, dimension);
                    }
                }
                Dialog dialog = cropAdjustFragment.dialog;
                // Shown before the launch so it is already visible while the confirm work runs.
                dialog.show();
                // Runs in the view lifecycle scope, so the work is cancelled when the fragment's
                // view is destroyed; the lambda only forwards the continuation to
                // confirmCropClick.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(cropAdjustFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> CropConfirmCoroutineKt.confirmCropClick(cropAdjustFragment, c));
                return;

            case 1:
                int i_5 = CropFragment.MODE_NONE;
                CropFragment this$0 = (CropFragment) p;
                CropBinding vBinding = this$0.binding;
                // GONE also removes the panel from layout, not just from sight.
                vBinding.shapesPanel.setVisibility(View.GONE);
                return;

            case 2:
                int i_4 = EditPackFragment.initialFlags;
                EditPackFragment this$1 = (EditPackFragment) p;

                // Pops one destination off this fragment's navigation back stack.
                androidx.navigation.fragment.NavHostFragment.findNavController(this$1).navigateUp();
                return;

            case 3:
                int i_3 = FilesFragment.UNSET_POSITION;
                FilesFragment filesFragment = (FilesFragment) p;

                filesFragment.toggleDirList();
                return;

            case 4:
                int i_2 = MyStickerDetailsFragment.DEFAULT_INT;
                MyStickerDetailsFragment this$2 = (MyStickerDetailsFragment) p;

                // 500 ms debounce on the monotonic clock: with a stored timestamp of 10,000, a
                // click at 10,300 is ignored (300 < 500), while one at 10,600 passes and stores
                // 10,600.
                if (SystemClock.elapsedRealtime() - this$2.getTimestamp() >= 500L) {
                    this$2.setTimestamp(SystemClock.elapsedRealtime());

                    try {
                        // Crash-log breadcrumb; any exception is caught, so a logging failure
                        // cannot stop the download below.
                        FirebaseCrashlytics.getInstance().log("setTrayButton");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Uses the fragment's own coroutine scope rather than the view lifecycle scope
                    // used in case 0.
                    kotlinx.coroutines.BuildersKt.launch(this$2.getCoroutineScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> StickerDownloadCoroutineKt.stickerDownloadCoroutine(this$2, c));
                }
                return;

            case 5:
                int i = PackShareFragment.ZERO;
                PackShareFragment this$3 = (PackShareFragment) p;

                try {
                    Intent intent = new Intent("android.intent.action.SEND");

                    // Message is the localized description, a fixed suffix, a newline and the pack
                    // share URL read from the navigation arguments; requireArguments throws if the
                    // fragment has none.
                    String str = this$3.getString(R.string.share_collection_desc) + "\ud83d\udc47\ud83d\udc47\ud83d\udc47\n " + PackShareFragmentArgs.fromBundle(this$3.requireArguments()).pack.getShareUrl();

                    intent.setType("text/plain");

                    intent.putExtra("android.intent.extra.TEXT", str);
                    // Restricts the send intent to a single app package, which is only started
                    // when that package is reported enabled.
                    intent.setPackage("com.facebook.katana");

                    String PACKAGE = "com.facebook.katana";
                    Context context = this$3.requireContext();
                    PackageManager packageManager = this$3.requireActivity().getPackageManager();
                    boolean enabled = AppHelper.isPackageEnabled(context, PACKAGE, packageManager);

                    if (enabled) {
                        // An ActivityNotFoundException from this call is swallowed, so the click
                        // then does nothing and sharePack is not tried.
                        this$3.startActivity(intent);
                    } else {
                        // Fallback share path used when the target package is not enabled.
                        this$3.sharePack();
                    }
                } catch (ActivityNotFoundException ignored) {
                }
                return;
            case 6:
                // EditorFontsFragment view onClick
                int i_fonts = EditorFontsFragment.DEFAULT_INDEX;
                EditorFontsFragment cFonts = (EditorFontsFragment) p;
                // This button always applies STYLE_1.
                cFonts.applyStyleSelection(ShadowStyle.STYLE_1);
                return;

            default:
                int i_7 = EditorFragment.initialState;
                EditorFragment this$4 = (EditorFragment) p;

                // 1000 ms debounce. When accepted, controls and the toolbar are hidden, the
                // first tab is selected and the tools layout is forced visible.
                if (SystemClock.elapsedRealtime() - this$4.timestamp >= 1000L) {
                    this$4.timestamp = SystemClock.elapsedRealtime();
                    if (this$4.stickerEditor != null) {
                        PhotoEditorController photoEditor = this$4.stickerEditor;
                        if (photoEditor != null) {
                            // Hides the selection controls before the toolbar and tab changes
                            // below.
                            photoEditor.hideAllControls();
                        }
                    }
                    this$4.hideToolbar();

                    EditorBinding binding = this$4.binding;
                    // Switches back to the first tab.
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
                    this$4.binding.tabLayout.selectTab(tab, true);

                    // Only changes the visibility when it is not already VISIBLE.
                    if (this$4.binding.editorButtons.getVisibility() != View.VISIBLE) {
                        this$4.binding.editorButtons.setVisibility(View.VISIBLE);
                    }
                }
                return;
        }
    }
}
