// Stand-in for AdMob's AdListener: banner ad events (the stand-in only ever reports onAdLoaded).
package com.google.android.gms.ads;

/**
 * AdMob's onAdImpression callback is absent here.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
