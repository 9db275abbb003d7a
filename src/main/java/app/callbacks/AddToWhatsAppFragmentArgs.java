/*
 * Carries the single required StickerPack argument read from a navigation Bundle under the key
 * "pack". fromBundle validates the argument and builds the instance, and equality, hashing and the
 * string form all depend on that one pack.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

import sticker.ly.data.StickerPack;

public final class AddToWhatsAppFragmentArgs implements NavArgs {
    public final StickerPack pack;

    /**
     * The checks run in order: the key must be present, StickerPack must be Parcelable or
     * Serializable, and the stored value must be non-null. Each failure throws before any instance
     * exists, so an instance built here never holds a null pack.
     */
    public static final AddToWhatsAppFragmentArgs fromBundle(Bundle bundle) {
        if (!BundleUtil.containsArgument(bundle, "bundle", AddToWhatsAppFragmentArgs.class, "pack")) {
            throw new IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(StickerPack.class) && !Serializable.class.isAssignableFrom(StickerPack.class)) {
            throw new UnsupportedOperationException(StickerPack.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // Bundle.get returns a plain Object, so a value of another type stored under "pack" fails
        // this cast with ClassCastException.
        StickerPack stickerPack = (StickerPack) bundle.get("pack");
        if (stickerPack == null) {
            throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
        }
        return new AddToWhatsAppFragmentArgs(stickerPack);
    }

    public AddToWhatsAppFragmentArgs(StickerPack stickerPack) {
        this.pack = stickerPack;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddToWhatsAppFragmentArgs)) {
            return false;
        }
        // Intrinsics.areEqual compares with equals and treats two nulls as equal.
        return Intrinsics.areEqual(this.pack, ((AddToWhatsAppFragmentArgs) other).pack);
    }

    @Override
    public final int hashCode() {
        return this.pack.hashCode();
    }

    @Override
    public final String toString() {
        return "AddToWhatsAppFragmentArgs(pack=" + this.pack + ")";
    }
}
