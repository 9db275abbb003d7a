package app.home;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.lifecycle.g1_2;

import sticker.ly.R;
import sticker.ly.activities.HomeActivity;
import sticker.ly.data.ThemeViewModel;

/**
 * Theme dialog choice. It sets the matching label on ThemeViewModel, saves the mode under
 * NIGHT_MODE, closes the dialog and applies the mode through g.j_2.y.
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
        cg.l_2.f(activity, "this$0");
        g1_2 themeModelLazy = activity.themeViewModel;
        // 2: night on, 1: night off, -1: follow the system
        int nightMode = 2;
        switch (which) {
            case 0:
                ThemeViewModel onModel = (ThemeViewModel) themeModelLazy.getValue();
                String onLabel = activity.getString(R.string.on);
                cg.l_2.e(onLabel, "getString(R.string.on)");
                onModel.selectItem(onLabel);
                nightMode = 2;
                break;
            case 1:
                ThemeViewModel offModel = (ThemeViewModel) themeModelLazy.getValue();
                String offLabel = activity.getString(R.string.off);
                cg.l_2.e(offLabel, "getString(R.string.off)");
                offModel.selectItem(offLabel);
                nightMode = 1;
                break;
            case 2:
                ThemeViewModel defaultModel = (ThemeViewModel) themeModelLazy.getValue();
                String defaultLabel = activity.getString(R.string.sys_default);
                cg.l_2.e(defaultLabel, "getString(R.string.sys_default)");
                defaultModel.selectItem(defaultLabel);
                nightMode = -1;
                break;
            // An index outside the three options falls back to night off (1) and selects no label.
            default:
                nightMode = 1;
        }

        // apply() writes asynchronously, but the new value is already in prefs when g.j_2.y runs.
        prefs.edit().putInt("NIGHT_MODE", nightMode).apply();
        dialog.dismiss();
        g.j_2.y(nightMode);
    }


}
