package app.home;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.u2_2;

import com.applovin.exoplayer2.a.u0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import databinding.HomeBinding;
import sticker.ly.R;
import sticker.ly.activities.HomeActivity;

/**
 * Runs on every navigation change. It logs the back-stack size, reports a screen_view event, then
 * slides the bottom panels to fit the new destination.
 */
public final class ScreenTrackingListener implements t1.m_2.b_2 {
    public final t1.m_2 navController;
    public final HomeActivity activity;

    @Override
    public final void a(t1.m_2 controller, t1.y_2 destination, Bundle bundle) {
        int initialIndex = HomeActivity.initialIndex;
        t1.m_2 navController = this.navController;
        cg.l_2.f(navController, "$navController");
        HomeActivity activity = this.activity;
        cg.l_2.f(activity, "this$0");
        cg.l_2.f(controller, "<anonymous parameter 0>");
        cg.l_2.f(destination, "destination");

        // Logging failures are caught here so the analytics event and panel layout below still
        // run.
        int backstack = navController.g_4.e;
        try {
            xb.f_2.a().b("backQueue: " + backstack);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Screen name and screen class both come from destination.k(), so the two event fields
        // always carry the same value.
        String screenName = destination.k();
        String screenClass = destination.k();
        cg.l_2.f(screenClass, "screenClass");
        cg.l_2.f(screenName, "screenName");
        // Analytics errors are swallowed, so a failed report never stops the panel animations.
        try {
            Bundle screenBundle = new Bundle();
            screenBundle.putString("screen_name", screenName);
            screenBundle.putString("screen_class", screenClass);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            cg.l_2.e(firebaseAnalytics, "getInstance(context!!)");
            l3.e_2 params = new l3.e_2(4);
            params.f("screen_name", screenName);
            params.f("screen_class", screenClass);
            firebaseAnalytics.a((Bundle) params.d, "screen_view");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The destination id picks the layout. Picker screens push the ad down and show categories
        // and actions. Editing screens push ads and categories down and keep only actions. The new
        // sticker picker changes nothing. Any other screen hides actions and categories.
        switch (destination.j) {
            case R.id_2.catsFragment:
            case R.id_2.pickerActionFragment: {
                // A translationY of tran_v pixels moves a panel down by that amount, and 0 returns
                // it to its laid-out position.
                int offset = activity.getResources().getDimensionPixelSize(R.dimen.tran_v);
                HomeBinding binding = activity.binding;
                // binding is re-read before each use and throws when null, so this listener must
                // only fire after the activity has set its binding.
                if (binding == null) {
                    cg.l_2.l("binding");
                    throw null;
                }

                binding.bottomPanel.setVisibility(View.VISIBLE);
                binding = activity.binding;
                if (binding == null) {
                    cg.l_2.l("binding");
                    throw null;
                }

                binding.adContainer.animate().translationY((float) offset).withEndAction(new z1.g_2(activity, 3)).start();
                binding = activity.binding;
                if (binding == null) {
                    cg.l_2.l("binding");
                    throw null;
                }

                binding.categoryPanel.animate().translationY(0.0F).withStartAction(new androidx.emoji2.text.m_2(activity, 6)).start();
                binding = activity.binding;
                if (binding == null) {
                    cg.l_2.l("binding");
                    throw null;
                }

                binding.actionPanel.animate().translationY(0.0F).withStartAction(new androidx.emoji2.text.n_2(activity, 5)).start();
                return;
            }
            case R.id_2.cropAdjustFragment:
            case R.id_2.cropFragment:
            case R.id_2.filesFragment:
            case R.id_2.tenorSceneFragment:
            case R.id_2.textStickersFragment:
            case R.id_2.addTextFragment:
            case R.id_2.editorFragment: {
                int offset = activity.getResources().getDimensionPixelSize(R.dimen.tran_v);
                HomeBinding binding = activity.binding;
                if (binding == null) {
                    cg.l_2.l("binding");
                    throw null;
                }

                binding.adContainer.animate().translationY((float) offset).withEndAction(new g.i_2(activity, 10)).start();
                binding = activity.binding;
                if (binding == null) {
                    cg.l_2.l("binding");
                    throw null;
                }

                binding.categoryPanel.animate().translationY((float) offset).withEndAction(new androidx.activity.k_2(activity, 6)).start();
                binding = activity.binding;
                if (binding == null) {
                    cg.l_2.l("binding");
                    throw null;
                }

                binding.actionPanel.animate().translationY(0.0F).withEndAction(new u2_2(activity, 6)).start();
                return;
            }
            // Returning early here also skips the default layout at the end.
            case R.id_2.newStickerPickerFragment: {
                return;
            }
        }

        // Default layout for every destination not listed above.
        float offset = activity.getResources().getDimensionPixelSize(R.dimen.tran_v);
        HomeBinding binding = activity.binding;
        if (binding == null) {
            cg.l_2.l("binding");
            throw null;
        }

        binding.actionPanel.animate().translationY(offset).withEndAction(new b2.s_2(activity, 4)).start();
        binding = activity.binding;
        if (binding == null) {
            cg.l_2.l("binding");
            throw null;
        }

        binding.categoryPanel.animate().translationY(offset).withStartAction(new BottomPanelRunnable(activity, 0)).withEndAction(new u0_2(activity, 4)).start();
    }

    public ScreenTrackingListener(t1.m_2 navController, HomeActivity activity) {

        this.navController = navController;
        this.activity = activity;
    }
}
