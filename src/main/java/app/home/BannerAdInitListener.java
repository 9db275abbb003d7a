/*
 * Once Mobile Ads initialization reports done, this builds the home screen's banner. It creates an
 * AdView, sizes it in dp from the screen, adds it to binding.adContainer, attaches a
 * HomeLifecycleCallbacks listener and starts a load. The activity's binding must already be set
 * when this callback runs, or an UninitializedPropertyAccessException is thrown. The status
 * argument is never read.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import sticker.ly.databinding.ActivityHome2Binding;
import sticker.ly.R;
import sticker.ly.activities.HomeActivity;

public final class BannerAdInitListener implements OnInitializationCompleteListener {
    public BannerAdInitListener(HomeActivity activity) {

        this.activity = activity;
    }

    public final HomeActivity activity;

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        int initialIndex = HomeActivity.initialIndex;
        HomeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        (activity.mAdView = new AdView(activity)).setAdUnitId(activity.getString(R.string.admob_id));
        // At this point activity.mAdView holds a new AdView using the admob_id ad unit. Each later
        // step reads that field again from the activity instead of keeping a local reference.
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        AdSize presetSize = AdSize.BANNER;
        AdSize adSize;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Width in dp is truncated, not rounded: 1080 px at density 2.625 gives 411.43, which
        // becomes 411.
        int widthDp = (int) ((float) outMetrics.widthPixels / outMetrics.density);
        Resources resources = activity.getApplicationContext() != null ? activity.getApplicationContext().getResources() : activity.getResources();
        // Height in dp is rounded. A value of -1 means the resources, their display metrics or
        // their configuration were unavailable, and it leads to AdSize.INVALID below.
        int heightDp = resources != null && resources.getDisplayMetrics() != null && resources.getConfiguration() != null ? Math.round((float) resources.getDisplayMetrics().heightPixels / resources.getDisplayMetrics().density) : -1;
        if (heightDp == -1) {
            adSize = AdSize.INVALID;
        } else {
            // Adaptive banner height: at most 15% of the screen (and 90dp), at least 50dp
            int maxHeight = Math.min(90, Math.round((float) heightDp * 0.15F));
            int height;
            // Each width band either scales a fixed ratio or uses a fixed height. For example,
            // widthDp 360 falls to the last branch: round(360/320*50) = 56. With heightDp 800 the
            // cap is min(90, 120) = 90, so the size is 360x56.
            if (widthDp > 655) {
                height = Math.round((float) widthDp / 728.0F * (float) 90);
            } else if (widthDp > 632) {
                height = 81;
            } else if (widthDp > 526) {
                height = Math.round((float) widthDp / 468.0F * (float) 60);
            } else if (widthDp > 432) {
                height = 68;
            } else {
                height = Math.round((float) widthDp / 320.0F * (float) 50);
            }

            // The 50dp floor is applied last, so it wins over the 15% cap. With heightDp 300 the
            // cap is 45, and a computed 56 ends as max(min(56, 45), 50) = 50.
            adSize = new AdSize(widthDp, Math.max(Math.min(height, maxHeight), 50));
        }

        BaseAdView sizedAdView = activity.mAdView;
        if (sizedAdView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdView");
            throw null;
        } else {
            // The size is set before the view is attached and before loadAd, which needs the ad
            // size already in place.
            sizedAdView.setAdSize(adSize);
            ActivityHome2Binding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                AdView bannerView = activity.mAdView;
                if (bannerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                    throw null;
                } else {
                    binding.adContainer.addView(bannerView);
                    BaseAdView listenedAdView = activity.mAdView;
                    if (listenedAdView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                        throw null;
                    } else {
                        // The listener is attached before loadAd, so it receives the outcome of
                        // this very request.
                        listenedAdView.setAdListener(new HomeLifecycleCallbacks(activity));

                        // A load call that throws only prints its stack trace. The banner view
                        // stays in adContainer either way.
                        try {
                            BaseAdView loadingAdView = activity.mAdView;
                            if (loadingAdView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                                throw null;
                            } else {
                                loadingAdView.loadAd(adRequest);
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
