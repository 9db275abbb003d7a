/*
 * Navigation arguments holding one required, non-null StickerPack under the key pack; fromBundle
 * validates and reads it, and equality, hashing and toString use only that pack.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import sticker.ly.data.StickerPack;
import androidx.navigation.NavArgs;

public final class PackSheetArgs implements NavArgs {
    public final StickerPack pack;

    /**
     * Throws IllegalArgumentException when the pack entry is reported missing or holds null, and
     * UnsupportedOperationException when StickerPack is neither Parcelable nor Serializable; that
     * second check is on the class, so for a given build it either always or never fails.
     */
    public static final PackSheetArgs fromBundle(Bundle bundle) {
        StickerPack pack;
        if (!BundleUtil.containsArgument(bundle, "bundle", PackSheetArgs.class, "pack")) {
            throw new IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(StickerPack.class) && !Serializable.class.isAssignableFrom(StickerPack.class)) {
            throw new UnsupportedOperationException(StickerPack.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        } else {
            pack = (StickerPack)bundle.get("pack");
            if (pack == null) {
                throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
            }
        }

        return new PackSheetArgs(pack);
    }

    /**
     * No null check here; a null pack makes hashCode throw NullPointerException, while fromBundle
     * never passes null.
     */
    public PackSheetArgs(StickerPack pack) {
        this.pack = pack;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PackSheetArgs)) {
            return false;
        } else {
            PackSheetArgs otherArgs = (PackSheetArgs)other;
            if (!Intrinsics.areEqual(this.pack, otherArgs.pack)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.pack.hashCode();
    }

    @Override
    public final String toString() {
        return "ModalBottomSheetDialogFragmentArgs(pack=" + this.pack + ")";
    }
}
