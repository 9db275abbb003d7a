/*
 * Routes view clicks to one of nine handlers chosen by the integer given at construction, casting
 * the stored target to the class that handler needs. Types 0 to 7 each expect a particular
 * fragment or view holder, and any other value treats the target as a StickerHolder. Three
 * handlers ignore repeated taps by comparing SystemClock.elapsedRealtime() with a timestamp kept
 * on the target. Two handlers check the current navigation destination first and only navigate up
 * when it is not their own screen.
 */
package app.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ActionOnlyNavDirections;
import listeners.ItemClickListener;
import app.holder.sticker.TrayPackViewHolder;
import app.editor.holder.StickerHolder;
import app.editor2.PhotoEditorController;
import app.util2.AppHelper;
import sticker.ly.R;
import sticker.ly.activities.HomeActivity;
import sticker.ly.data.Sticker;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.CatsFragment;
import sticker.ly.frg.HomeFragment;
import sticker.ly.frg.MyStickerDetailsFragment;
import sticker.ly.frg.NewStickerPickerFragment;
import sticker.ly.frg.PackShareFragment;
import sticker.ly.frg.SettingFragment;
import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.util.Actions;
import sticker.ly.util.PickerActions;
import app.home.NightModeClickListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.preference.PreferenceManager;

/* Shared click listener; {@code type} selects the handler that runs for {@code target}. */
public final class ClickListener2 implements View.OnClickListener {

    /**
     * Picks the handler in onClick: 0 to 7 each map to one handler, and every other value falls to
     * the StickerHolder default.
     */
    public final int type;

    /**
     * Receiver of the chosen handler; its runtime class must match what that type casts it to, or
     * onClick throws ClassCastException.
     */
    public final Object target;

    /**
     * Target comes first and type second, the reverse of the field order.
     */
    public ClickListener2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Only the tray-pack and StickerHolder handlers use this, passing SELECT as the action to
        // their ItemClickListener.
        Actions checkedItem = Actions.SELECT;
        // Selected index for the night-mode dialog; it stays 0 unless the stored mode changes it.
        int i = 0;
        Object obj = this.target;
        switch (this.type) {
            case 0:
                CatsFragment catsFragment = (CatsFragment) obj;
                // If reading the destination throws, the catch falls through and the
                // catsFragment-to-favCatsFragment action is still attempted.
                try {
                    androidx.navigation.NavDestination currentDestination = NavHostFragment.findNavController(catsFragment).getCurrentDestination();
                    // The click moves forward only when the current destination is catsFragment;
                    // from any other destination, or a null one, it just pops back.
                    if (!((currentDestination == null || currentDestination.getId() != R.id.catsFragment) ? false : true)) {
                        NavHostFragment.findNavController(catsFragment).navigateUp();
                        return;
                    }
                } catch (Exception e) {
                }
                NavHostFragment.findNavController(catsFragment).navigate(new ActionOnlyNavDirections(R.id.action_catsFragment_to_favCatsFragment));
                return;
            case 1:
                HomeFragment homeFragment = (HomeFragment) obj;
                View drawerLayout = homeFragment.binding.favNewIcon;
                // 8 is View.GONE, so the badge is hidden before navigating, even if the navigation
                // then fails.
                drawerLayout.setVisibility(8);
                ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_homeFragment_to_favCatsFragment);
                try {
                    NavHostFragment.findNavController(homeFragment).navigate(directions);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                MyStickerDetailsFragment detailsFragment = (MyStickerDetailsFragment) obj;
                // Taps within 500 ms of the last accepted one are ignored; for example, a stamp of
                // 10000 and a current time of 10400 give 400, so nothing happens.
                if (SystemClock.elapsedRealtime() - detailsFragment.getTimestamp() < 500) {
                    return;
                }
                detailsFragment.setTimestamp(SystemClock.elapsedRealtime());
                try {
                    // Crashlytics logging is wrapped so that a failure there cannot stop the edit
                    // navigation.
                    FirebaseCrashlytics.getInstance().log("editButton");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                androidx.navigation.NavDestination currentDestination2 = NavHostFragment.findNavController(detailsFragment).getCurrentDestination();
                // Same guard as type 0: away from the details destination, the click only
                // navigates up.
                if (!((currentDestination2 == null || currentDestination2.getId() != R.id.myStickerDetailsFragment) ? false : true)) {
                    NavHostFragment.findNavController(detailsFragment).navigateUp();
                    return;
                }
                Sticker sticker = detailsFragment.getSticker().sticker;
                StickerPack stickerPack = detailsFragment.getSticker().pack;
                // The fragment's sticker and its pack go to the editor, with the first and last
                // arguments left null.
                MyStickerToEditorDirections editorDirections = new MyStickerToEditorDirections(null, stickerPack, sticker, null);
                NavHostFragment.findNavController(detailsFragment).navigate(editorDirections);
                return;
            case 3:
                NewStickerPickerFragment pickerFragment = (NewStickerPickerFragment) obj;
                try {
                    NavHostFragment.findNavController(pickerFragment).navigate(new ActionOnlyNavDirections(R.id.action_global_tenorFragment));
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 4:
                PackShareFragment shareFragment = (PackShareFragment) obj;
                // Copies the pack's share URL from the fragment arguments as plain text labelled
                // with the app name; requireActivity and requireArguments throw if the fragment is
                // detached or has no arguments.
                ClipboardManager clipboardManager = (ClipboardManager) shareFragment.requireActivity().getSystemService("clipboard");
                clipboardManager.setPrimaryClip(ClipData.newPlainText(shareFragment.getString(R.string.app_name), PackShareFragmentArgs.fromBundle(shareFragment.requireArguments()).pack.getShareUrl()));
                Context context = shareFragment.getContext();
                // Without a context the toast is skipped, but the copy has already happened.
                if (context != null) {
                    AppHelper.showShortToast(context, R.string.copied);
                    return;
                }
                return;
            case 5:
                SettingFragment settingFragment = (SettingFragment) obj;
                HomeActivity homeActivity = (HomeActivity) settingFragment.requireActivity();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(homeActivity.getApplicationContext());
                // A missing key reads as 1.
                int nightMode = sharedPreferences.getInt("NIGHT_MODE", 1);
                // Maps the stored night mode to its index in the themes list.
                if (nightMode != -1) {
                    // Worked values: 2 gives index 0, -1 gives 2, and 1 or any other value gives
                    // 1.
                    if (nightMode == 1 || nightMode != 2) {
                        i = 1;
                    }
                } else {
                    i = 2;
                }
                com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(homeActivity, R.style.App_MaterialAlertDialog);
                builder.setTitle(homeActivity.getString(R.string.night_mode));
                // The listener receives the activity and the preferences; choosing an item is
                // handled there, not in this class.
                DialogInterface.OnClickListener onClickListener = new NightModeClickListener(homeActivity, sharedPreferences);
                builder.setSingleChoiceItems(R.array.themes_array, i, onClickListener);
                builder.show();
                return;
            case 6:
                TrayPackViewHolder holder = (TrayPackViewHolder) obj;
                ItemClickListener itemClickListener = holder.listener;
                // The handler needs both a listener and a bound pack, and it drops taps within
                // 1000 ms of the last accepted one.
                if (itemClickListener == null || holder.stickerPack == null || SystemClock.elapsedRealtime() - holder.lastClickTime < 1000) {
                    return;
                }
                holder.lastClickTime = SystemClock.elapsedRealtime();
                itemClickListener.onItemClick(holder.getBindingAdapterPosition(), checkedItem);
                return;
            case 7:
                EditorFragment editorFragment = (EditorFragment) obj;
                // Same 1000 ms debounce, kept in the editor fragment's own timestamp field.
                if (SystemClock.elapsedRealtime() - editorFragment.timestamp < 1000) {
                    return;
                }
                editorFragment.timestamp = SystemClock.elapsedRealtime();
                // Draw mode is left first, then the editor's controls are hidden if the editor
                // exists.
                editorFragment.exitDrawMode();
                PhotoEditorController stickerEditor = editorFragment.stickerEditor;
                if (stickerEditor != null) {
                    stickerEditor.hideAllControls();
                    return;
                }
                return;
            default:
                // No debounce here; every tap is forwarded whenever the holder has a listener.
                StickerHolder holder2 = (StickerHolder) obj;
                ItemClickListener itemClickListener2 = holder2.clickListener;
                if (itemClickListener2 != null) {
                    itemClickListener2.onItemClick(holder2.getBindingAdapterPosition(), checkedItem);
                    return;
                }
                return;
        }
    }
}
