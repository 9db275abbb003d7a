/*
 * Binds the fragment_setting layout: a toolbar, text views for the version, theme and language
 * names, an invite red-dot icon, two divider views, and panels for the theme, general, policy,
 * rate, invite and email rows. inflate builds the tree and hands its root to bind, which fills
 * thirteen final fields from findViewById.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import sticker.ly.R;

/** View binding of layout fragment_setting (SettingFragment). */
public final class SettingBinding {
    private final ConstraintLayout rootView;
    public final TextView appVersion;
    public final TextView currentThemeName;
    public final LinearLayout emailPanel;
    public final ConstraintLayout generalPanel;
    public final LinearLayout invitePanel;
    public final ImageView inviteRedDot;
    public final TextView languageName;
    /**
     * line and line2 are typed as plain View, so only generic View methods apply to them without a
     * cast.
     */
    public final View line;
    public final View line2;
    public final ConstraintLayout policyPanel;
    public final LinearLayout ratePanel;
    public final Toolbar settingsToolbar;
    public final ConstraintLayout themePanel;

    public SettingBinding(ConstraintLayout rootView, TextView appVersion, TextView currentThemeName,
            LinearLayout emailPanel, ConstraintLayout generalPanel, LinearLayout invitePanel,
            ImageView inviteRedDot, TextView languageName, View line, View line2,
            ConstraintLayout policyPanel, LinearLayout ratePanel, Toolbar settingsToolbar,
            ConstraintLayout themePanel) {
        this.rootView = rootView;
        this.appVersion = appVersion;
        this.currentThemeName = currentThemeName;
        this.emailPanel = emailPanel;
        this.generalPanel = generalPanel;
        this.invitePanel = invitePanel;
        this.inviteRedDot = inviteRedDot;
        this.languageName = languageName;
        this.line = line;
        this.line2 = line2;
        this.policyPanel = policyPanel;
        this.ratePanel = ratePanel;
        this.settingsToolbar = settingsToolbar;
        this.themePanel = themePanel;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        // The layout is inflated detached and attached only here, so parent must be non-null when
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No field is checked after lookup, so any id absent from the layout stays null and fails only
     * when used. appVersion is filled from the id app_ver. Arguments must follow constructor
     * order: emailPanel and invitePanel are both LinearLayout, and policyPanel and themePanel are
     * both ConstraintLayout, so a swap would compile and bind the wrong rows.
     */
    public static SettingBinding bind(View root) {
        return new SettingBinding((ConstraintLayout) root, root.findViewById(R.id.app_ver),
                root.findViewById(R.id.current_theme_name), root.findViewById(R.id.email_panel),
                root.findViewById(R.id.general_panel), root.findViewById(R.id.invite_panel),
                root.findViewById(R.id.invite_red_dot), root.findViewById(R.id.language_name),
                root.findViewById(R.id.line), root.findViewById(R.id.line2),
                root.findViewById(R.id.policy_panel), root.findViewById(R.id.rate_panel),
                root.findViewById(R.id.settingsToolbar), root.findViewById(R.id.theme_panel));
    }
}
