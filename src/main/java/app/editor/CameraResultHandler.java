package app.editor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import bg.Function2;
import cg.Intrinsics;
import cg.Lambda;
import pf.Unit;
import sticker.ly.maker.frg.EditorFragment;

/**
 * Handles a fragment result. When camera_result_key is true, it opens this app's system details
 * settings page. A false or missing key does nothing.
 */
public final class CameraResultHandler extends Lambda implements Function2 {
    final EditorFragment fragment;

    @Override // bg.Function2
    public final Object invoke(Object key, Object result) {
        String requestKey = (String) key;
        Bundle bundle = (Bundle) result;
        Intrinsics.f(requestKey, "<anonymous parameter 0>");
        Intrinsics.f(bundle, "bundle");
        if (bundle.getBoolean("camera_result_key")) {
            int initialState = EditorFragment.initialState;
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, and the package URI points at this app.
            Intent addFlags = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", fragment.c0().getPackageName(), null)).addFlags(268435456);
            Intrinsics.e(addFlags, "Intent(Settings.ACTION_A…t.FLAG_ACTIVITY_NEW_TASK)");
            fragment.i0(addFlags);
        }
        return Unit.a;
    }

    public CameraResultHandler(EditorFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
