/*
 * Used by TenorSceneArgs.fromBundle; the class loader is set first so Parcelable values of the
 * caller's types can be read during the key lookup.
 */
package app.callbacks;

import android.os.Bundle;

public final class BundleUtil {

    // Checks the bundle for null, sets the class loader of the given class and looks up the key.
    public static boolean containsArgument(Bundle bundle, String paramName, Class clazz, String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, paramName);
        bundle.setClassLoader(clazz.getClassLoader());
        return bundle.containsKey(key);
    }
}
