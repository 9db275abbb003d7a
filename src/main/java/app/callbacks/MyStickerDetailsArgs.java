/*
 * Navigation arguments for the sticker detail screen, holding a sticker and the pack it belongs
 * to. fromBundle rebuilds them from a Bundle under the keys "st" and "pack". Any missing,
 * unsupported-type or null value is rejected with an exception before the object is built. equals,
 * hashCode and toString use both fields, so two argument objects with equal sticker and pack are
 * interchangeable.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import sticker.ly.data.Sticker;
import sticker.ly.data.StickerPack;

public final class MyStickerDetailsArgs implements NavArgs {
    public final Sticker sticker;
    public final StickerPack pack;

    public MyStickerDetailsArgs(Sticker sticker, StickerPack pack) {
        this.sticker = sticker;
        this.pack = pack;
    }

    /** The identifier of the sticker's pack. */
    public String getStickerPackId() {
        return pack.getIdentifier();
    }

    public static MyStickerDetailsArgs fromBundle(Bundle bundle) {
        // The "st" check comes first, so a bundle missing both keys reports "st".
        if (!BundleUtil.containsArgument(bundle, "bundle", MyStickerDetailsArgs.class, "st")) {
            throw new IllegalArgumentException("Required argument \"st\" is missing and does not have an android:defaultValue");
        }
        // The checked classes are fixed, so this test has the same outcome on every call; it
        // passes whenever Sticker is Parcelable or Serializable.
        if (!Parcelable.class.isAssignableFrom(Sticker.class) && !Serializable.class.isAssignableFrom(Sticker.class)) {
            throw new UnsupportedOperationException(Sticker.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A value of another type stored under "st" throws ClassCastException on this cast.
        Sticker sticker = (Sticker) bundle.get("st");
        if (sticker == null) {
            throw new IllegalArgumentException("Argument \"st\" is marked as non-null but was passed a null value.");
        }
        // Unlike "st", the presence of "pack" is checked directly on the bundle.
        if (!bundle.containsKey("pack")) {
            throw new IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(StickerPack.class) && !Serializable.class.isAssignableFrom(StickerPack.class)) {
            throw new UnsupportedOperationException(StickerPack.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        StickerPack pack = (StickerPack) bundle.get("pack");
        if (pack == null) {
            throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
        }
        return new MyStickerDetailsArgs(sticker, pack);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MyStickerDetailsArgs)) {
            return false;
        } else if (!Intrinsics.areEqual(this.sticker, ((MyStickerDetailsArgs) other).sticker)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.pack, ((MyStickerDetailsArgs) other).pack);
        }
    }

    public int hashCode() {
        // Combines the two hashes as 31 times the sticker hash plus the pack hash; for example,
        // hashes 2 and 5 give 67. The int arithmetic wraps on overflow, and a null field, possible
        // only through the constructor, throws NullPointerException.
        return this.sticker.hashCode() * 31 + this.pack.hashCode();
    }

    public String toString() {
        return "MyStickerDetailsFragmentArgs(st=" + this.sticker + ", pack=" + this.pack + ')';
    }
}
