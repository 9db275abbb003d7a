/*
 * Typed holder for the one required StickerPack navigation argument. fromBundle rebuilds it from a
 * Bundle, and the instance is compared, hashed and printed only through that pack.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import sticker.ly.data.StickerPack;

public final class DownloadMyPackFragmentArgs implements androidx.navigation.NavArgs {
    public final StickerPack pack;

    /**
     * A missing key, a StickerPack type that is neither Parcelable nor Serializable, and a null
     * stored value each throw, in that order. Every instance made here therefore has a non-null
     * pack.
     */
    public static final DownloadMyPackFragmentArgs fromBundle(Bundle bundle) {
        if (!BundleUtil.containsArgument(bundle, "bundle", DownloadMyPackFragmentArgs.class, "pack")) {
            throw new IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(StickerPack.class) && !Serializable.class.isAssignableFrom(StickerPack.class)) {
            throw new UnsupportedOperationException(StickerPack.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // bundle.get returns Object, so a value of another type under "pack" ends in
        // ClassCastException rather than in the argument errors above.
        StickerPack stickerPack = (StickerPack) bundle.get("pack");
        if (stickerPack == null) {
            throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
        }
        return new DownloadMyPackFragmentArgs(stickerPack);
    }

    public DownloadMyPackFragmentArgs(StickerPack stickerPack) {
        this.pack = stickerPack;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadMyPackFragmentArgs)) {
            return false;
        }
        // areEqual is null-tolerant equality, and hashCode below uses the same pack, so equal
        // instances get equal hashes.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.pack, ((DownloadMyPackFragmentArgs) other).pack);
    }

    @Override
    public final int hashCode() {
        return this.pack.hashCode();
    }

    @Override
    public final String toString() {
        return "DownloadMyPackFragmentArgs(pack=" + this.pack + ")";
    }
}
