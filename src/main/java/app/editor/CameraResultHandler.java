/*
 * Fragment-result callback that opens the system app-details settings screen for this app when the
 * result Bundle has camera_result_key set to true. The request key is only null-checked, and the
 * method always returns Unit.
 */
package app.editor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import sticker.ly.maker.frg.EditorFragment;

public final class CameraResultHandler extends Lambda implements Function2 {
    final EditorFragment fragment;

    @Override // bg.Function2
    public final Object invoke(Object key, Object result) {
        String requestKey = (String) key;
        Bundle bundle = (Bundle) result;
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // getBoolean gives false for a missing key, so a result without the flag does nothing.
        if (bundle.getBoolean("camera_result_key")) {
            int initialState = EditorFragment.initialState;
            // The package URI names the current app through requireContext, which throws if the
            // fragment is no longer attached.
            Intent addFlags = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", fragment.requireContext().getPackageName(), null)).addFlags(268435456);
            Intrinsics.checkNotNullExpressionValue(addFlags, "Intent(Settings.ACTION_A…t.FLAG_ACTIVITY_NEW_TASK)");
            fragment.startActivity(addFlags);
        }
        return Unit.INSTANCE;
    }

    public CameraResultHandler(EditorFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
