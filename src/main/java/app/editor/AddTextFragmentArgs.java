/*
 * Holds the two navigation arguments of the add-text screen, a text style and an int named hhh,
 * and rebuilds them from a Bundle. fromBundle validates and reads both keys, then passes them to
 * the constructor. equals, hashCode and toString treat the pair as a plain value.
 */
package app.editor;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import app.callbacks.BundleUtil;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.maker.models.EditorTextStyle;
import androidx.navigation.NavArgs;

public final class AddTextFragmentArgs implements NavArgs {
    public final EditorTextStyle edTextStyle;
    public final int hhh;

    /**
     * Reads edTextStyle before hhh and throws IllegalArgumentException when either key is absent,
     * so both must be in the Bundle. A key that is present but holds null yields a null style,
     * which equals and hashCode both handle.
     */
    public static final AddTextFragmentArgs fromBundle(Bundle bundle) {
        EditorTextStyle editorTextStyle;
        if (BundleUtil.containsArgument(bundle, "bundle", AddTextFragmentArgs.class, "edTextStyle")) {
            if (!Parcelable.class.isAssignableFrom(EditorTextStyle.class) && !Serializable.class.isAssignableFrom(EditorTextStyle.class)) {
                throw new UnsupportedOperationException(EditorTextStyle.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            editorTextStyle = (EditorTextStyle) bundle.get("edTextStyle");
        } else {
            throw new IllegalArgumentException("Required argument \"edTextStyle\" is missing and does not have an android:defaultValue");
        }
        // containsKey is needed because getInt returns 0 for an absent key, and that could not be
        // told apart from a real 0.
        if (bundle.containsKey("hhh")) {
            return new AddTextFragmentArgs(editorTextStyle, bundle.getInt("hhh"));
        }
        throw new IllegalArgumentException("Required argument \"hhh\" is missing and does not have an android:defaultValue");
    }

    public AddTextFragmentArgs(EditorTextStyle editorTextStyle, int hhh) {
        this.edTextStyle = editorTextStyle;
        this.hhh = hhh;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddTextFragmentArgs)) {
            return false;
        }
        AddTextFragmentArgs args = (AddTextFragmentArgs) obj;
        return Intrinsics.areEqual(edTextStyle, args.edTextStyle) && hhh == args.hhh;
    }

    public final int hashCode() {
        EditorTextStyle editorTextStyle = edTextStyle;
        // Example: a null style with hhh 5 hashes to 0 * 31 + 5 = 5.
        return ((editorTextStyle == null ? 0 : editorTextStyle.hashCode()) * 31) + hhh;
    }

    public final String toString() {
        return "AddTextFragmentArgs(edTextStyle=" + edTextStyle + ", hhh=" + hhh + ")";
    }
}
