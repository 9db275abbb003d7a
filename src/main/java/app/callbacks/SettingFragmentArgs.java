/*
 * Holds the boolean navigation arguments invite and rate and converts them to and from a Bundle
 * under those key names. A bundle written by toBundle reads back through fromBundle to an equal
 * object. Equality compares both flags, and toString shows both.
 */
package app.callbacks;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class SettingFragmentArgs implements NavArgs {
    public final boolean invite;
    public final boolean rate;

    /**
     * Both flags start as false.
     */
    public SettingFragmentArgs() {
        this(false, false);
    }

    /**
     * Missing keys default to false.
     */
    public static final SettingFragmentArgs fromBundle(Bundle bundle) {
        boolean z;
        bundle.setClassLoader(SettingFragmentArgs.class.getClassLoader());
        boolean containsKey = bundle.containsKey("invite");
        boolean z2 = false;
        if (containsKey) {
            z = bundle.getBoolean("invite");
        } else {
            z = false;
        }
        if (bundle.containsKey("rate")) {
            z2 = bundle.getBoolean("rate");
        }
        return new SettingFragmentArgs(z, z2);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("invite", this.invite);
        bundle.putBoolean("rate", this.rate);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingFragmentArgs)) {
            return false;
        }
        SettingFragmentArgs settingFragmentArgs = (SettingFragmentArgs) obj;
        if (this.invite != settingFragmentArgs.invite || this.rate != settingFragmentArgs.rate) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each flag maps to 0 or 1 and the hash is invite*31 + rate, so its only values are 0, 1,
        // 31 and 32; for example, invite alone gives 31 and both flags give 32.
        int inviteValue = this.invite ? 1 : 0;
        int i = (inviteValue != 0 ? 1 : inviteValue) * 31;
        int rateValue = this.rate ? 1 : 0;
        return i + (rateValue == 0 ? rateValue : 1);
    }

    @Override
    public final String toString() {
        return "SettingFragmentArgs(invite=" + this.invite + ", rate=" + this.rate + ")";
    }

    public SettingFragmentArgs(boolean z, boolean z2) {
        this.invite = z;
        this.rate = z2;
    }
}
