/*
 * Carries the text-style screen's navigation arguments, a text style plus an int named hhh, with
 * the same checks as the add-text arguments. fromBundle is the path from a Bundle, while the
 * constructor takes the values directly. The remaining methods compare, hash and print the pair by
 * value.
 */
package app.editor;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import app.callbacks.BundleUtil;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.maker.models.EditorTextStyle;
import androidx.navigation.NavArgs;

public final class TextStyleFragmentArgs implements NavArgs {
    public final EditorTextStyle edTextStyle;
    public final int hhh;

    public static final TextStyleFragmentArgs fromBundle(Bundle bundle) {
        EditorTextStyle editorTextStyle;
        if (BundleUtil.containsArgument(bundle, "bundle", TextStyleFragmentArgs.class, "edTextStyle")) {
            // Runs only after the key is found. It throws UnsupportedOperationException if
            // EditorTextStyle is neither Parcelable nor Serializable, which guards the cast below.
            if (!Parcelable.class.isAssignableFrom(EditorTextStyle.class) && !Serializable.class.isAssignableFrom(EditorTextStyle.class)) {
                throw new UnsupportedOperationException(EditorTextStyle.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            editorTextStyle = (EditorTextStyle) bundle.get("edTextStyle");
        } else {
            throw new IllegalArgumentException("Required argument \"edTextStyle\" is missing and does not have an android:defaultValue");
        }
        // A missing hhh is an error rather than 0, since getInt alone would silently report 0 for
        // an absent key.
        if (bundle.containsKey("hhh")) {
            return new TextStyleFragmentArgs(editorTextStyle, bundle.getInt("hhh"));
        }
        throw new IllegalArgumentException("Required argument \"hhh\" is missing and does not have an android:defaultValue");
    }

    public TextStyleFragmentArgs(EditorTextStyle editorTextStyle, int hhh) {
        this.edTextStyle = editorTextStyle;
        this.hhh = hhh;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextStyleFragmentArgs)) {
            return false;
        }
        TextStyleFragmentArgs args = (TextStyleFragmentArgs) obj;
        // Intrinsics.areEqual treats two null styles as equal, so two args with null styles and
        // the same hhh are equal.
        return Intrinsics.areEqual(edTextStyle, args.edTextStyle) && hhh == args.hhh;
    }

    public final int hashCode() {
        EditorTextStyle editorTextStyle = edTextStyle;
        return ((editorTextStyle == null ? 0 : editorTextStyle.hashCode()) * 31) + hhh;
    }

    public final String toString() {
        return "TextStyleFragmentArgs(edTextStyle=" + edTextStyle + ", hhh=" + hhh + ")";
    }
}
