/*
 * Fragment result callback for FilesFragment. When the result bundle holds true under
 * camera_result_key, it opens the app's details screen in system settings. The request key is
 * ignored, and the result is always Unit.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import sticker.ly.frg.FilesFragment;

public final class CameraResultCallback extends Lambda<Unit> implements Function2<String, Bundle, Unit> {

    public final FilesFragment fragment;

    public CameraResultCallback(FilesFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(String requestKey, Bundle bundle) {
        // getBoolean gives false for a missing key, so an absent flag does nothing.
        if (bundle.getBoolean("camera_result_key")) {
            int unused = FilesFragment.UNSET_POSITION;
            FilesFragment fragment = this.fragment;
            // Opens this app's system settings page.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    .setData(Uri.fromParts("package", fragment.requireContext().getPackageName(), null)).addFlags(268435456);
            fragment.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
