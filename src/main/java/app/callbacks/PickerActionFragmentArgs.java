/*
 * Holds three navigation arguments, an Actions value, a PickerActions value and an optional
 * StickerPack, and rebuilds them from a Bundle. fromBundle reads them in that order: action and
 * pickerAction must be present and non-null or it throws IllegalArgumentException, while pack
 * falls back to null when its key is absent. equals, hashCode and toString treat the three fields
 * as one value, with pack allowed to be null.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import sticker.ly.data.StickerPack;
import sticker.ly.util.Actions;
import sticker.ly.util.PickerActions;

public final class PickerActionFragmentArgs implements NavArgs {
    public final Actions action;
    public final PickerActions pickerAction;
    public final StickerPack pack;

    public PickerActionFragmentArgs(Actions actions, PickerActions pickerActions, StickerPack stickerPack) {
        // Only action is null-checked here; pickerAction and pack are stored as given, so a direct
        // constructor call can leave pickerAction null, and hashCode then throws on it.
        Intrinsics.checkNotNullParameter(actions, "action");
        this.action = actions;
        this.pickerAction = pickerActions;
        this.pack = stickerPack;
    }

    public static final PickerActionFragmentArgs fromBundle(Bundle bundle) {
        StickerPack stickerPack;
        if (!BundleUtil.containsArgument(bundle, "bundle", PickerActionFragmentArgs.class, "action")) {
            throw new IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue");
        }
        // These checks test the classes, not the stored object, so they give the same answer for
        // every bundle; a stored value of another type still fails at the cast with
        // ClassCastException.
        if (!Parcelable.class.isAssignableFrom(Actions.class) && !Serializable.class.isAssignableFrom(Actions.class)) {
            throw new UnsupportedOperationException(Actions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        Actions actions = (Actions) bundle.get("action");
        if (actions == null) {
            throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("pickerAction")) {
            throw new IllegalArgumentException("Required argument \"pickerAction\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(PickerActions.class) && !Serializable.class.isAssignableFrom(PickerActions.class)) {
            throw new UnsupportedOperationException(PickerActions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        PickerActions pickerActions = (PickerActions) bundle.get("pickerAction");
        if (pickerActions == null) {
            throw new IllegalArgumentException("Argument \"pickerAction\" is marked as non-null but was passed a null value.");
        }
        // Unlike the other keys, an absent pack is allowed and gives null; a present key that maps
        // to null also gives null, since no null check follows the read.
        if (!bundle.containsKey("pack")) {
            stickerPack = null;
        } else {
            if (!Parcelable.class.isAssignableFrom(StickerPack.class) && !Serializable.class.isAssignableFrom(StickerPack.class)) {
                throw new UnsupportedOperationException(StickerPack.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            stickerPack = (StickerPack) bundle.get("pack");
        }
        return new PickerActionFragmentArgs(actions, pickerActions, stickerPack);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PickerActionFragmentArgs)) {
            return false;
        }
        PickerActionFragmentArgs pickerActionFragmentArgs = (PickerActionFragmentArgs) obj;
        // action and pickerAction are compared by identity; pack is compared through
        // Intrinsics.areEqual, which counts two nulls as equal.
        if (this.action != pickerActionFragmentArgs.action || this.pickerAction != pickerActionFragmentArgs.pickerAction) {
            return false;
        }
        return Intrinsics.areEqual(this.pack, pickerActionFragmentArgs.pack);
    }

    @Override
    public int hashCode() {
        // Computes (action hash × 31 + pickerAction hash) × 31 + pack hash, where a null pack adds
        // 0; for example hashes 1, 2 and a null pack give (31 + 2) × 31 = 1023.
        int iHashCode = ((this.action.hashCode() * 31) + this.pickerAction.hashCode()) * 31;
        StickerPack stickerPack = this.pack;
        return iHashCode + (stickerPack == null ? 0 : stickerPack.hashCode());
    }

    @Override
    public String toString() {
        return "PickerActionFragmentArgs(action=" + this.action + ", pickerAction=" + this.pickerAction + ", pack=" + this.pack + ')';
    }
}
