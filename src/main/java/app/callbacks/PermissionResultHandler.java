package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import core.Unit;
import functions.Function2;
import runtime.Intrinsics;
import runtime.LambdaBase;
import sticker.ly.frg.NewStickerPickerFragment;

/**
 * Fragment result listener. When camera_result_key is true, it opens this app's system details
 * settings screen. The request key is ignored.
 */
public final class PermissionResultHandler extends LambdaBase implements Function2 {
    public final NewStickerPickerFragment fragment;

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        String requestKey = (String) obj;
        Bundle bundle = (Bundle) obj2;
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // getBoolean returns false for a missing key, so an absent flag means no action.
        if (bundle.getBoolean("camera_result_key")) {
            int startId = NewStickerPickerFragment.DEFAULT_INDEX;
            androidx.fragment.app.p fragment = this.fragment;
            fragment.getClass();
            // The "package:<name>" URI selects this app on the settings screen, and
            // FLAG_ACTIVITY_NEW_TASK starts it as a new task.
            Intent addFlags = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", fragment.c0().getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intrinsics.checkNotNullExpressionValue(addFlags, "Intent(Settings.ACTION_A\u2026t.FLAG_ACTIVITY_NEW_TASK)");
            fragment.i0(addFlags);
        }
        return unit;
    }

    public PermissionResultHandler(NewStickerPickerFragment newStickerPickerFragment) {
        super(2);
        this.fragment = newStickerPickerFragment;
    }
}
