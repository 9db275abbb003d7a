// Stand-in for AdMob's AdRequest (carries nothing: the stand-in ads load no content).
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    /**
     * Only build() here; AdMob's Builder also takes keywords and a content URL.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
