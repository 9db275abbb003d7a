/*
 * Fragment-result callback for PackDetailsFragment that reads the boolean "camera_result_key" from
 * the result Bundle: true continues with addToWhatsApp, and false shows the error_downloading_pack
 * toast.
 */
package app.callbacks;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sticker.ly.R;
import sticker.ly.frg.PackDetailsFragment;

public final class PackDetailsResultHandler extends Lambda implements Function2 {

    public final PackDetailsFragment fragment;

    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Bundle bundle = (Bundle) obj2;
        // A null key or bundle throws NullPointerException; apart from this check, the key's value
        // is ignored.
        Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");

        // A bundle without this key reads as false and so also shows the error toast, passing
        // 3500L to showToast.
        if (!bundle.getBoolean("camera_result_key")) {
            PackDetailsFragment packDetailsFragment = fragment;
            packDetailsFragment.showToast(R.string.error_downloading_pack, 3500L);
        } else {
            fragment.addToWhatsApp();
        }
        return Unit.INSTANCE;
    }

    public PackDetailsResultHandler(PackDetailsFragment packDetailsFragment) {
        super(2);
        this.fragment = packDetailsFragment;
    }
}
