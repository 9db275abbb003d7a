/*
 * Holds the navigation argument for a screen that needs one StickerPack stored under the key
 * "pack". fromBundle checks, in order, that the key is present, that StickerPack is Parcelable or
 * Serializable, and that the stored value is non-null, and it throws at the first check that
 * fails. Equality, hash and string form all come from the single pack field.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import sticker.ly.data.StickerPack;
import androidx.navigation.NavArgs;

public final class PackDetailsFragmentArgs implements NavArgs {
    public final StickerPack pack;

    public static final PackDetailsFragmentArgs fromBundle(Bundle bundle) {
        // With the key missing there is no default to fall back on, so the bundle is rejected with
        // IllegalArgumentException.
        if (!BundleUtil.containsArgument(bundle, "bundle", PackDetailsFragmentArgs.class, "pack")) {
            throw new IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue");
        }
        else if (!Parcelable.class.isAssignableFrom(StickerPack.class) && !Serializable.class.isAssignableFrom(StickerPack.class)) {
            // StickerPack has to be Parcelable or Serializable to travel in a Bundle; otherwise
            // fromBundle stops with UnsupportedOperationException.
            throw new UnsupportedOperationException(StickerPack.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        else {
            Object obj = bundle.get("pack");
            if (obj == null) {
                throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
            }
            // The cast throws ClassCastException if the key holds a value of another type.
            return new PackDetailsFragmentArgs((StickerPack) obj);
        }
    }

    public PackDetailsFragmentArgs(StickerPack stickerPack) {
        this.pack = stickerPack;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PackDetailsFragmentArgs)) {
            return false;
        }
        PackDetailsFragmentArgs packDetailsFragmentArgs = (PackDetailsFragmentArgs) obj;
        if (!Intrinsics.areEqual(pack, packDetailsFragmentArgs.pack)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is exactly the pack's hash, in step with equals, which compares only pack.
        return pack.hashCode();
    }

    public final String toString() {
        return "PackDetailsFragmentArgs(pack=" + pack + ")";
    }
}
