// Stand-in for AdMob's banner AdView: see BaseAdView (an empty view; no ads are shown).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
