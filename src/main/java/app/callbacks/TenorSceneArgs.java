/*
 * Navigation arguments holding one required TenorMediaContainer under the key "st". fromBundle
 * checks the bundle and builds the object. equals, hashCode and toString depend only on the
 * container.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import sticker.ly.data.TenorMediaContainer;

public final class TenorSceneArgs implements androidx.navigation.NavArgs {

    public static final TenorSceneArgs fromBundle(Bundle bundle) {
        // A missing key throws IllegalArgumentException; BundleUtil also sets the class loader so
        // the container can be read.
        if (!BundleUtil.containsArgument(bundle, "bundle", TenorSceneArgs.class, "st")) {
            throw new IllegalArgumentException("Required argument \"st\" is missing and does not have an android:defaultValue");
        }
        // The check is on the class itself, so for a given build it either always passes or always
        // throws.
        if (!Parcelable.class.isAssignableFrom(TenorMediaContainer.class) && !Serializable.class
                .isAssignableFrom(TenorMediaContainer.class)) {
            throw new UnsupportedOperationException(TenorMediaContainer.class.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A key that is present but holds null is rejected separately from a missing key.
        TenorMediaContainer container = (TenorMediaContainer) bundle.get("st");
        if (container == null) {
            throw new IllegalArgumentException("Argument \"st\" is marked as non-null but was passed a null value.");
        }
        return new TenorSceneArgs(container);
    }

    public final TenorMediaContainer container;

    public TenorSceneArgs(TenorMediaContainer container) {
        this.container = container;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TenorSceneArgs)) return false;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.container, ((TenorSceneArgs) other).container);
    }

    @Override
    public final int hashCode() {
        return this.container.hashCode();
    }

    @Override
    public final String toString() {
        // The text uses the label TenorSceneFragmentArgs rather than this class's name.
        return "TenorSceneFragmentArgs(st=" + this.container + ")";
    }
}
