package app.home;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.internal.ads.a30;
import com.google.android.gms.internal.ads.ll1;

import databinding.HomeBinding;
import sticker.ly.R;
import sticker.ly.activities.HomeActivity;

/**
 * Runs when ad initialization reports back. It creates the banner, sizes it to the screen, adds it
 * to adContainer and starts loading.
 */
public final class BannerAdInitListener implements v7.c_2 {
    public BannerAdInitListener(HomeActivity activity) {

        this.activity = activity;
    }

    public final HomeActivity activity;

    @Override
    public final void a(v7.b_2 status) {
        int initialIndex = HomeActivity.initialIndex;
        HomeActivity activity = this.activity;
        cg.l_2.f(activity, "this$0");
        (activity.mAdView = new r7.g_2(activity)).setAdUnitId(activity.getString(R.string.admob_id));
        r7.e_2.a_2 requestBuilder = new r7.e_2.a_2();
        r7.e_2 adRequest = new r7.e_2(requestBuilder);
        r7.f_2 presetSize = r7.f_2.i;
        ll1 adsHelper = a30.b;
        r7.f_2 adSize;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Example: 1080 px at density 2.625 gives 411 dp.
        int widthDp = (int) ((float) outMetrics.widthPixels / outMetrics.density);
        Resources resources = activity.getApplicationContext() != null ? activity.getApplicationContext().getResources() : activity.getResources();
        // Height becomes -1 when resources, metrics or configuration are missing. The size then
        // falls back to r7.f_2.m.
        int heightDp = resources != null && resources.getDisplayMetrics() != null && resources.getConfiguration() != null ? Math.round((float) resources.getDisplayMetrics().heightPixels / resources.getDisplayMetrics().density) : -1;
        if (heightDp == -1) {
            adSize = r7.f_2.m;
        } else {
            // Adaptive banner height: at most 15% of the screen (and 90dp), at least 50dp
            int maxHeight = Math.min(90, Math.round((float) heightDp * 0.15F));
            int height;
            // Width bands scale from 728x90, 468x60 and 320x50 shapes. The fixed 81 and 68 cover
            // the gaps between them.
            if (widthDp > 655) {
                height = Math.round((float) widthDp / 728.0F * (float) 90);
            } else if (widthDp > 632) {
                height = 81;
            } else if (widthDp > 526) {
                height = Math.round((float) widthDp / 468.0F * (float) 60);
            } else if (widthDp > 432) {
                height = 68;
            } else {
                // Example: a screen 411 dp wide and 891 dp high gives 411/320*50 = 64. The cap is
                // min(90, 134) = 90, so the height is 64.
                height = Math.round((float) widthDp / 320.0F * (float) 50);
            }

            adSize = new r7.f_2(widthDp, Math.max(Math.min(height, maxHeight), 50));
        }

        adSize.d = true;
        r7.i_2 sizedAdView = activity.mAdView;
        // mAdView is re-read before every use, and a null one throws.
        if (sizedAdView == null) {
            cg.l_2.l("mAdView");
            throw null;
        } else {
            sizedAdView.setAdSize(adSize);
            HomeBinding binding = activity.binding;
            if (binding == null) {
                cg.l_2.l("binding");
                throw null;
            } else {
                r7.g_2 bannerView = activity.mAdView;
                if (bannerView == null) {
                    cg.l_2.l("mAdView");
                    throw null;
                } else {
                    binding.adContainer.addView(bannerView);
                    r7.i_2 listenedAdView = activity.mAdView;
                    if (listenedAdView == null) {
                        cg.l_2.l("mAdView");
                        throw null;
                    } else {
                        listenedAdView.setAdListener(new HomeLifecycleCallbacks(activity));

                        // A load failure is only printed, and the banner view stays in
                        // adContainer.
                        try {
                            r7.i_2 loadingAdView = activity.mAdView;
                            if (loadingAdView == null) {
                                cg.l_2.l("mAdView");
                                throw null;
                            } else {
                                loadingAdView.b(adRequest);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    }


}
