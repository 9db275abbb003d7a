/*
 * Maps the picked row index to one AppCompat night-mode constant and one label. The label goes to
 * the view model; the constant goes first to preferences and then to the app-wide setting.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import sticker.ly.R;
import sticker.ly.activities.HomeActivity;
import sticker.ly.data.ThemeViewModel;

/**
 * Theme dialog choice. It sets the matching label on ThemeViewModel, saves the mode under
 * NIGHT_MODE, closes the dialog and applies the mode through AppCompatDelegate.setDefaultNightMode.
 */
public final class NightModeClickListener implements DialogInterface.OnClickListener {
    public NightModeClickListener(HomeActivity activity, SharedPreferences prefs) {

        this.activity = activity;
        this.prefs = prefs;
    }

    public final HomeActivity activity;
    public final SharedPreferences prefs;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int initialIndex = HomeActivity.initialIndex;
        HomeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only rows 0 to 2 update the view model; any other index leaves it alone.
        ThemeViewModel themeModel = activity.getThemeViewModel();
        // 2: night on, 1: night off, -1: follow the system
        int nightMode = 2;
        // For example, tapping the third row (which = 2) selects the sys_default label and yields
        // -1, MODE_NIGHT_FOLLOW_SYSTEM.
        switch (which) {
            case 0:
                ThemeViewModel onModel = themeModel;
                String onLabel = activity.getString(R.string.on);
                Intrinsics.checkNotNullExpressionValue(onLabel, "getString(R.string.on)");
                onModel.selectItem(onLabel);
                nightMode = 2;
                break;
            case 1:
                ThemeViewModel offModel = themeModel;
                String offLabel = activity.getString(R.string.off);
                Intrinsics.checkNotNullExpressionValue(offLabel, "getString(R.string.off)");
                offModel.selectItem(offLabel);
                nightMode = 1;
                break;
            case 2:
                ThemeViewModel defaultModel = themeModel;
                String defaultLabel = activity.getString(R.string.sys_default);
                Intrinsics.checkNotNullExpressionValue(defaultLabel, "getString(R.string.sys_default)");
                defaultModel.selectItem(defaultLabel);
                nightMode = -1;
                break;
            // Any index outside 0 to 2 stores night off (1) but leaves the view model's selected
            // label unchanged.
            default:
                nightMode = 1;
        }

        // apply() writes asynchronously, but the new value is already in prefs when setDefaultNightMode runs.
        prefs.edit().putInt("NIGHT_MODE", nightMode).apply();
        // setDefaultNightMode can recreate started activities, so the dialog is dismissed before
        // the mode is applied.
        dialog.dismiss();
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }


}
