package app.ads;

import android.content.Context;

import cg.l_2;

import r7.e_2;
import r7.j_2;

import sticker.ly.R;

/* Load callback for the app open ad */
public final class AppOpenAdLoadCallback extends a8.b_2 {

    public final Context context;

    @Override // a8.b_2
    public final void R(j_2 error) {
        error.toString();
        // The stale ad is dropped before another load is attempted.
        AppOpenAdManager.ad = null;

        // isLoading keeps more than one retry from starting at once.
        if (!AppOpenAdManager.isLoading) {
            AppOpenAdManager.isLoading = true;

            Context context = this.context;
            l_2.f(context, "pContext");
            e_2.a_2 builder = new e_2.a_2();
            e_2 adRequest = new e_2(builder);

            try {
                if (AppOpenAdManager.ad != null) return;
                String adUnitId = context.getString(R.string.inst_admob_id);
                // A fresh callback handles the retry, so failures keep retrying while isLoading
                // stays true.
                a8.a_2.b(context, adUnitId, adRequest, new AppOpenAdLoadCallback(context));
            } catch (Exception ignored) {}
        }
    }

    @Override // a8.b_2
    public final void S(Object ad) {
        AppOpenAdManager.ad = (a8.a_2) ad;
        ((a8.a_2) ad).c(new AdLifecycleObserver());
    }

    public AppOpenAdLoadCallback(Context context) {
        super();
        this.context = context;
    }
}
