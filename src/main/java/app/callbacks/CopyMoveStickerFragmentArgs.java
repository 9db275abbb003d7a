/*
 * Holds two navigation arguments, a Sticker and an Actions value, and rebuilds them from a Bundle.
 * fromBundle checks st first and then action, and throws IllegalArgumentException for a missing
 * key or a null value, so an instance it returns has both fields non-null. equals, hashCode and
 * toString treat the two fields as a single value.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import sticker.ly.data.Sticker;
import sticker.ly.util.Actions;

public final class CopyMoveStickerFragmentArgs implements NavArgs {
    public final Sticker st;
    public final Actions action;

    public CopyMoveStickerFragmentArgs(Sticker sticker, Actions actions) {
        this.st = sticker;
        this.action = actions;
    }

    public static final CopyMoveStickerFragmentArgs fromBundle(Bundle bundle) {
        // A false result from BundleUtil.containsArgument for st aborts before anything is read
        // from the bundle.
        if (!BundleUtil.containsArgument(bundle, "bundle", CopyMoveStickerFragmentArgs.class, "st")) {
            throw new IllegalArgumentException("Required argument \"st\" is missing and does not have an android:defaultValue");
        }
        // These checks test the class objects, not the stored value, so they give the same answer
        // for every bundle; a stored value of another type still fails at the cast with
        // ClassCastException.
        if (!Parcelable.class.isAssignableFrom(Sticker.class) && !Serializable.class.isAssignableFrom(Sticker.class)) {
            throw new UnsupportedOperationException(Sticker.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        Sticker sticker = (Sticker) bundle.get("st");
        // A key that is present but maps to null is rejected separately from a missing key.
        if (sticker == null) {
            throw new IllegalArgumentException("Argument \"st\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("action")) {
            throw new IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(Actions.class) && !Serializable.class.isAssignableFrom(Actions.class)) {
            throw new UnsupportedOperationException(Actions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        Actions actions = (Actions) bundle.get("action");
        if (actions != null) {
            return new CopyMoveStickerFragmentArgs(sticker, actions);
        }
        throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CopyMoveStickerFragmentArgs)) {
            return false;
        }
        CopyMoveStickerFragmentArgs copyMoveStickerFragmentArgs = (CopyMoveStickerFragmentArgs) obj;
        // The sticker is compared with equals through Intrinsics.areEqual, while action is
        // compared with == by identity.
        return Intrinsics.areEqual(this.st, copyMoveStickerFragmentArgs.st) && this.action == copyMoveStickerFragmentArgs.action;
    }

    @Override
    public int hashCode() {
        // Result is action's hash plus 31 times the sticker's hash; both fields are dereferenced,
        // so an instance built directly with a null argument throws NullPointerException here.
        return this.action.hashCode() + (this.st.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "CopyMoveStickerFragmentArgs(st=" + this.st + ", action=" + this.action + ')';
    }
}
