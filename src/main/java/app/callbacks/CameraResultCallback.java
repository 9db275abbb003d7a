package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import sticker.ly.frg.FilesFragment;

public final class CameraResultCallback extends cg.m_2 implements bg.p {

    public final FilesFragment fragment;

    public CameraResultCallback(FilesFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        String requestKey = (String) p1;
        Bundle bundle = (Bundle) p2;
        if (bundle.getBoolean("camera_result_key")) {
            int unused = FilesFragment.UNSET_POSITION;
            FilesFragment fragment = this.fragment;
            // Opens this app's system settings page.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    .setData(Uri.fromParts("package", fragment.c0().getPackageName(), null)).addFlags(268435456);
            fragment.i0(intent);
        }
        return pf.o_2.a;
    }
}
