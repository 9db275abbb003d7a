/*
 * Holds the single required navigation argument pack, a StickerPack read from a Bundle by
 * fromBundle. Equality, hash and text form all depend on that pack alone.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.data.StickerPack;

public final class PackShareFragmentArgs implements NavArgs {
    public final StickerPack pack;

    public static final PackShareFragmentArgs fromBundle(Bundle bundle) {
        StickerPack stickerPack;
        // When containsArgument reports no pack entry, the argument has no default to fall back
        // on, so an exception is thrown.
        if (!BundleUtil.containsArgument(bundle, "bundle", PackShareFragmentArgs.class, "pack")) {
            throw new IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(StickerPack.class) || Serializable.class.isAssignableFrom(StickerPack.class)) {
            stickerPack = (StickerPack) bundle.get("pack");
            // A present key holding null is rejected too, so instances from fromBundle never carry
            // a null pack.
            if (stickerPack == null) {
                throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new UnsupportedOperationException(StickerPack.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        return new PackShareFragmentArgs(stickerPack);
    }

    public PackShareFragmentArgs(StickerPack stickerPack) {
        this.pack = stickerPack;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PackShareFragmentArgs)) {
            return false;
        }
        PackShareFragmentArgs packShareFragmentArgs = (PackShareFragmentArgs) obj;
        // Compares packs with null-tolerant equality, delegating to StickerPack.equals.
        if (!Intrinsics.areEqual(this.pack, packShareFragmentArgs.pack)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Throws NullPointerException if the instance was built directly with a null pack.
        return this.pack.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "PackShareFragmentArgs(pack=" + this.pack + ")";
    }
}
