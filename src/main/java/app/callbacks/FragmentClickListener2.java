/*
 * Handles clicks for several fragments, choosing the action from the constructor's type and
 * casting the stored fragment to the class that branch needs. Types 0 to 7 each perform one
 * navigation, crop, share, feedback or style step, with type 3 debounced by 500 ms. Any other type
 * runs a 1000 ms-debounced lock toggle in the editor. The local i starts at 1 and is reused as a
 * yes/no flag by case 0 and the default branch.
 */
package app.callbacks;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.theartofdev.edmodo.cropper.CropImageView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.editor2.PhotoEditorController;
import styles.ShadowStyle;
import sticker.ly.R;
import sticker.ly.activities.HomeActivity;
import sticker.ly.frg.CatsFragment;
import sticker.ly.frg.CropFragment;
import sticker.ly.frg.FavCatsFragment;
import sticker.ly.frg.MyStickerDetailsFragment;
import sticker.ly.frg.NewStickerPickerFragment;
import sticker.ly.frg.PackShareFragment;
import sticker.ly.frg.SettingFragment;
import sticker.ly.maker.frg.EditorFontsFragment;
import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.util.Actions;

public final class FragmentClickListener2 implements View.OnClickListener {

    /**
     * Values 0 to 7 have their own case, and anything else takes the EditorFragment default
     * branch.
     */
    public final int type;
    /**
     * Must match the class cast in the branch that type selects, or the click throws
     * ClassCastException.
     */
    public final Fragment fragment;

    public FragmentClickListener2(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Fragment p = this.fragment;
        int i = 1;
        switch (type) {
            case 0:
                int i_6 = CatsFragment.INITIAL_FLAG;
                CatsFragment catsFragment = (CatsFragment) p;

                try {
                    androidx.navigation.NavDestination currentDestination = androidx.navigation.fragment.NavHostFragment.findNavController(catsFragment).getCurrentDestination();
                    // i drops to 0 when there is no current destination or it is not catsFragment.
                    if (!(currentDestination != null && currentDestination.getId() == R.id.catsFragment)) {
                        i = 0;
                    }
                    if (i == 0) {
                        // Away from catsFragment the click only navigates up; any exception in the
                        // check skips this and falls through to the navigate call below.
                        androidx.navigation.fragment.NavHostFragment.findNavController(catsFragment).navigateUp();
                        return;
                    }
                } catch (Exception unused) {
                }
                // Reached when the current destination is catsFragment, and opens the my-packs
                // screen from there.
                androidx.navigation.fragment.NavHostFragment.findNavController(catsFragment).navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_catsFragment_to_myPacksFragment));
                return;
            case 1:
                int i_5 = CropFragment.MODE_NONE;
                CropFragment cropFragment = (CropFragment) p;
                CropImageView cropImageView = cropFragment.binding.cropImageView;
                // Flips the image shown by the crop view vertically.
                cropImageView.flipImageVertically();
                return;
            case 2:
                int i_4 = FavCatsFragment.DEFAULT_VALUE;
                FavCatsFragment this$0 = (FavCatsFragment) p;
                androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.action_favCatsFragment_to_favPacksFragment);
                androidx.navigation.fragment.NavHostFragment.findNavController(this$0).navigate(action);
                return;
            case 3:
                int i_3 = MyStickerDetailsFragment.DEFAULT_INT;
                MyStickerDetailsFragment this$02 = (MyStickerDetailsFragment) p;

                // 500 ms debounce: stored 2,000, a click at 2,400 is dropped, while one at 2,600
                // proceeds and stores 2,600.
                if (SystemClock.elapsedRealtime() - this$02.getTimestamp() >= 500L) {
                    this$02.setTimestamp(SystemClock.elapsedRealtime());
                    try {
                        // Breadcrumb is best effort; a logging exception is printed and
                        // moveSticker still runs.
                        FirebaseCrashlytics.getInstance().log("moveButton");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    this$02.moveSticker();
                }
                return;
            case 4:
                int i_2 = NewStickerPickerFragment.DEFAULT_INDEX;
                NewStickerPickerFragment this$03 = (NewStickerPickerFragment) p;
                androidx.navigation.fragment.NavHostFragment.findNavController(this$03).navigateUp();
                return;
            case 5:
                int i_0 = PackShareFragment.ZERO;
                PackShareFragment this$04 = (PackShareFragment) p;
                // Goes straight to the generic share path, without the package check used by
                // ActionClickListener's case 5.
                this$04.sharePack();
                return;
            case 6:
                int i_1 = SettingFragment.DEFAULT_INDEX;
                // Assumes the host activity is HomeActivity; any other host makes the cast throw.
                SettingFragment this$05 = (SettingFragment) p;
                ((HomeActivity) this$05.requireActivity()).showFeedbackDialog();
                return;
            case 7:
                // EditorFontsFragment view onClick
                int i_fonts = EditorFontsFragment.DEFAULT_INDEX;
                EditorFontsFragment cFonts = (EditorFontsFragment) p;
                // This button always applies STYLE_4.
                cFonts.applyStyleSelection(ShadowStyle.STYLE_4);
                return;

            default:
                int i_7 = EditorFragment.initialState;
                EditorFragment this$06 = (EditorFragment) p;

                // 1000 ms debounce stops quick double taps from toggling the lock twice.
                if (SystemClock.elapsedRealtime() - this$06.timestamp >= 1000L) {
                    this$06.timestamp = SystemClock.elapsedRealtime();

                    // Toggle the selected view's lock state and update the lock icon
                    PhotoEditorController photoEditor = this$06.stickerEditor;
                    if (photoEditor != null) {
                        View selectedView = photoEditor.currentImage;
                        boolean enabled;
                        if (selectedView != null) {
                            // Flips the enabled state of the selected view, which serves as its
                            // lock state.
                            selectedView.setEnabled(!selectedView.isEnabled());
                            enabled = photoEditor.currentImage.isEnabled();
                        } else {
                            enabled = false;
                        }
                        // i stays 1 only when there is an editor, a view is selected and it is
                        // enabled after the flip; for example, an enabled view becomes disabled, i
                        // becomes 0 and the lock icon is shown.
                        if (!enabled) {
                            i = 0;
                        }
                    } else {
                        i = 0;
                    }
                    ImageView imageView;
                    // With no editor or no selection, the icon is set to lock and no view changes.
                    if (i != 0) {
                        imageView = this$06.binding.lockMove;
                        imageView.setImageResource(R.drawable.lock_open_variant);
                    } else {
                        imageView = this$06.binding.lockMove;
                        imageView.setImageResource(R.drawable.lock);
                    }
                }
                return;
        }
    }
}
