/*
 * Navigation arguments for the edit-pack screen, holding one required, non-null StickerPack under
 * the key "pack". fromBundle sets the class loader so the stored pack can be rebuilt. It then
 * throws for a missing key, a null value, or a StickerPack class that is neither Parcelable nor
 * Serializable. equals and hashCode delegate to the pack.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import sticker.ly.data.StickerPack;

public final class EditPackFragmentArgs implements androidx.navigation.NavArgs {
    public final StickerPack pack;

    public EditPackFragmentArgs(StickerPack pack) {
        this.pack = pack;
    }

    public static final EditPackFragmentArgs fromBundle(Bundle bundle) {
        StickerPack stickerPack;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Without this class's loader the Bundle may be unable to rebuild a StickerPack from its
        // parcel.
        bundle.setClassLoader(EditPackFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("pack")) {
            // This test checks the StickerPack class, not the stored value, so if it fails, every
            // call throws UnsupportedOperationException regardless of the bundle.
            if (Parcelable.class.isAssignableFrom(StickerPack.class) || Serializable.class.isAssignableFrom(StickerPack.class)) {
                stickerPack = (StickerPack) bundle.get("pack");
                if (stickerPack == null) {
                    throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(StickerPack.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue");
        }
        return new EditPackFragmentArgs(stickerPack);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditPackFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.pack, ((EditPackFragmentArgs) other).pack);
    }

    @Override
    public int hashCode() {
        return this.pack.hashCode();
    }

    @Override
    public String toString() {
        return "EditPackFragmentArgs(pack=" + this.pack + ")";
    }
}
