/*
 * Fragment-result callback for PacksPagingFragment. When the result Bundle's "camera_result_key"
 * is true, it opens the system settings page for this app's details; false or missing does
 * nothing. The request key argument is only null-checked.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sticker.ly.frg.PacksPagingFragment;

public final class PacksPagingResultHandler extends Lambda implements Function2 {

    public final PacksPagingFragment fragment;

    public PacksPagingResultHandler(PacksPagingFragment packsPagingFragment) {
        super(2);
        this.fragment = packsPagingFragment;
    }

    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Bundle bundle = (Bundle) obj2;
        Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");

        if (bundle.getBoolean("camera_result_key")) {
            int i = PacksPagingFragment.defaultRequestCode;
            Fragment fragment = this.fragment;
            fragment.getClass();
            // The package URI names the app's own package, and 268435456 is 0x10000000,
            // FLAG_ACTIVITY_NEW_TASK; requireContext throws if the fragment is detached.
            Intent addFlags = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", fragment.requireContext().getPackageName(), (String) null)).addFlags(268435456);
            Intrinsics.checkNotNullExpressionValue(addFlags, "Intent(Settings.ACTION_A\u2026t.FLAG_ACTIVITY_NEW_TASK)");
            fragment.startActivity(addFlags);
        }
        return Unit.INSTANCE;
    }

}
