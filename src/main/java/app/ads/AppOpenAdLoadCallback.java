/*
 * Receives app open ad load results. A success stores the ad in AppOpenAdManager with a dismissal
 * observer attached. A failure starts one more load with a fresh callback of this type, unless a
 * load is already flagged as running.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.internal.Intrinsics;

import sticker.ly.R;

/* Load callback for the app open ad */
public final class AppOpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final Context context;

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        error.toString();
        AppOpenAdManager.ad = null;

        // isLoading is cleared only by showAdIfAvailable, so if this retry also fails, the flag is
        // still true and no further load starts.
        if (!AppOpenAdManager.isLoading) {
            AppOpenAdManager.isLoading = true;

            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "pContext");
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();

            try {
                // Skips the load if an ad was stored meanwhile; any exception from the load call
                // is swallowed.
                if (AppOpenAdManager.ad != null) return;
                String adUnitId = context.getString(R.string.inst_admob_id);
                AppOpenAd.load(context, adUnitId, adRequest, new AppOpenAdLoadCallback(context));
            } catch (Exception ignored) {}
        }
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        AppOpenAdManager.ad = ad;
        // Lets AdLifecycleObserver clear the ad when it shows and notify the callback when it
        // closes.
        ad.setFullScreenContentCallback(new AdLifecycleObserver());
    }

    public AppOpenAdLoadCallback(Context context) {
        super();
        this.context = context;
    }
}
