/*
 * Holds three navigation arguments for a toast, text_int, text_str and duration, which fromBundle
 * rebuilds from a Bundle with defaults for the last two. equals and hashCode compare all three
 * fields as one value.
 */
package app.callbacks;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class ToastFragmentArgs implements NavArgs {
    public final int textInt;
    public final String textStr;
    public final long duration;

    public ToastFragmentArgs(String str, int i, long j) {
        this.textInt = i;
        this.textStr = str;
        this.duration = j;
    }

    public static final ToastFragmentArgs fromBundle(Bundle bundle) {
        String string;
        // text_int is the only required key; if it is absent, IllegalArgumentException is thrown.
        if (!BundleUtil.containsArgument(bundle, "bundle", ToastFragmentArgs.class, "text_int")) {
            throw new IllegalArgumentException("Required argument \"text_int\" is missing and does not have an android:defaultValue");
        }
        int i = bundle.getInt("text_int");
        // text_str may be absent, which gives the default "00", but when present it must not be
        // null.
        if (bundle.containsKey("text_str")) {
            string = bundle.getString("text_str");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"text_str\" is marked as non-null but was passed a null value.");
            }
        } else {
            string = "00";
        }
        // A missing duration key falls back to 1500.
        return new ToastFragmentArgs(string, i, bundle.containsKey("duration") ? bundle.getLong("duration") : 1500L);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToastFragmentArgs)) {
            return false;
        }
        ToastFragmentArgs toastFragmentArgs = (ToastFragmentArgs) obj;
        if (this.textInt != toastFragmentArgs.textInt) {
            return false;
        }
        return Intrinsics.areEqual(this.textStr, toastFragmentArgs.textStr) && this.duration == toastFragmentArgs.duration;
    }

    @Override
    public int hashCode() {
        // Computes (textStr hash + textInt × 31) × 31 plus the long hash of duration, which folds
        // its high and low 32 bits with XOR as Long.hashCode does; for example a duration of 1500
        // fits in 32 bits and hashes to 1500.
        return ((this.textStr.hashCode() + this.textInt * 31) * 31) + ((int) (this.duration ^ (this.duration >>> 32)));
    }

    @Override
    public String toString() {
        return "ToastFragmentArgs(textInt=" + this.textInt + ", textStr=" + this.textStr + ", duration=" + this.duration + ')';
    }
}
