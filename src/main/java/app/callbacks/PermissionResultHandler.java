/*
 * Fragment-result listener for NewStickerPickerFragment. When the bundle's camera_result_key is
 * true, it opens the system app-details settings screen for this app's own package. Otherwise it
 * does nothing. The request key is checked for null but not otherwise read.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sticker.ly.frg.NewStickerPickerFragment;

public final class PermissionResultHandler extends Lambda<Unit> implements Function2<String, Bundle, Unit> {
    public final NewStickerPickerFragment fragment;

    @Override
    public final Unit invoke(String requestKey, Bundle bundle) {
        Unit unit = Unit.INSTANCE;
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // getBoolean yields false for a missing key, so an absent flag also skips the settings
        // screen.
        if (bundle.getBoolean("camera_result_key")) {
            int startId = NewStickerPickerFragment.DEFAULT_INDEX;
            NewStickerPickerFragment fragment = this.fragment;
            // Uri.fromParts("package", name, null) builds a package: URI naming this app.
            // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
            Intent addFlags = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", fragment.requireContext().getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intrinsics.checkNotNullExpressionValue(addFlags, "Intent(Settings.ACTION_A\u2026t.FLAG_ACTIVITY_NEW_TASK)");
            fragment.startActivity(addFlags);
        }
        return unit;
    }

    public PermissionResultHandler(NewStickerPickerFragment newStickerPickerFragment) {
        super(2);
        this.fragment = newStickerPickerFragment;
    }
}
