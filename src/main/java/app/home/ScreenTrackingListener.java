/*
 * Runs on every navigation destination change in the home activity. It records the back stack size
 * in Crashlytics and sends a screen_view analytics event named after the destination. It then
 * slides, shows or hides the bottom, ad, category and action panels according to which destination
 * was reached. Both logging steps catch their own exceptions, so a logging failure cannot stop the
 * panel updates. The activity's binding must already be set whenever a destination changes.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.ParametersBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import sticker.ly.databinding.ActivityHome2Binding;
import sticker.ly.R;
import sticker.ly.activities.HomeActivity;

public final class ScreenTrackingListener implements NavController.OnDestinationChangedListener {
    public final NavController navController;
    public final HomeActivity activity;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        int initialIndex = HomeActivity.initialIndex;
        NavController navController = this.navController;
        Intrinsics.checkNotNullParameter(navController, "$navController");
        HomeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");

        // The size comes from the captured navController, not from the controller argument.
        int backstack = navController.getBackStack().size();
        try {
            FirebaseCrashlytics.getInstance().log("backQueue: " + backstack);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Screen name and screen class both come from destination.getDisplayName(), so the two event fields
        // always carry the same value.
        String screenName = destination.getDisplayName();
        String screenClass = destination.getDisplayName();
        Intrinsics.checkNotNullParameter(screenClass, "screenClass");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        // FirebaseAnalytics.getInstance receives the activity as its context. Any failure in this
        // block is printed, and the panel updates still run.
        try {
            Bundle screenBundle = new Bundle();
            screenBundle.putString("screen_name", screenName);
            screenBundle.putString("screen_class", screenClass);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(context!!)");
            ParametersBuilder params = new ParametersBuilder();
            params.param("screen_name", screenName);
            params.param("screen_class", screenClass);
            firebaseAnalytics.logEvent("screen_view", params.getBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // There are four outcomes. catsFragment and pickerActionFragment reveal the category and
        // action panels. The seven crop, files, text, tenor and editor destinations keep only the
        // action panel. newStickerPickerFragment changes nothing. Every other destination falls
        // through and hides the action and category panels.
        switch (destination.getId()) {
            case R.id.catsFragment:
            case R.id.pickerActionFragment: {
                // tran_v is a pixel size: the distance panels slide down when hidden. A
                // translation of 0 returns a panel to its laid-out position.
                int offset = activity.getResources().getDimensionPixelSize(R.dimen.tran_v);
                ActivityHome2Binding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.bottomPanel.setVisibility(View.VISIBLE);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Hiding sets INVISIBLE only at the end, so the slide-out can be seen. Showing
                // sets VISIBLE at the start, so the panel is visible as it slides in. INVISIBLE
                // keeps the panel's layout space.
                binding.adContainer.animate().translationY((float) offset).withEndAction(() -> activity.binding.adContainer.setVisibility(View.INVISIBLE)).start();
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.categoryPanel.animate().translationY(0.0F).withStartAction(() -> activity.binding.categoryPanel.setVisibility(View.VISIBLE)).start();
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.actionPanel.animate().translationY(0.0F).withStartAction(() -> activity.binding.actionPanel.setVisibility(View.VISIBLE)).start();
                return;
            }
            case R.id.cropAdjustFragment:
            case R.id.cropFragment:
            case R.id.filesFragment:
            case R.id.tenorSceneFragment:
            case R.id.textStickersFragment:
            case R.id.addTextFragment:
            case R.id.editorFragment: {
                // In this group the ad and category panels slide down and disappear, while the
                // action panel slides back to 0.
                int offset = activity.getResources().getDimensionPixelSize(R.dimen.tran_v);
                ActivityHome2Binding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.adContainer.animate().translationY((float) offset).withEndAction(() -> activity.binding.adContainer.setVisibility(View.INVISIBLE)).start();
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.categoryPanel.animate().translationY((float) offset).withEndAction(() -> activity.binding.categoryPanel.setVisibility(View.INVISIBLE)).start();
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Here the action panel becomes VISIBLE only after its slide ends, so a panel that
                // was hidden appears already at its final position.
                binding.actionPanel.animate().translationY(0.0F).withEndAction(() -> activity.binding.actionPanel.setVisibility(View.VISIBLE)).start();
                return;
            }
            // Returning here skips every panel change, so the panels keep whatever state the
            // previous destination left.
            case R.id.newStickerPickerFragment: {
                return;
            }
        }

        // For every other destination, the action and category panels slide down by tran_v and
        // turn INVISIBLE at the end. The ad container is not touched here.
        float offset = activity.getResources().getDimensionPixelSize(R.dimen.tran_v);
        ActivityHome2Binding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding.actionPanel.animate().translationY(offset).withEndAction(() -> activity.binding.actionPanel.setVisibility(View.INVISIBLE)).start();
        binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // BottomPanelRunnable(activity, 0) runs as the category panel slide starts, before the
        // INVISIBLE end action.
        binding.categoryPanel.animate().translationY(offset).withStartAction(new BottomPanelRunnable(activity, 0)).withEndAction(() -> activity.binding.categoryPanel.setVisibility(View.INVISIBLE)).start();
    }

    public ScreenTrackingListener(NavController navController, HomeActivity activity) {

        this.navController = navController;
        this.activity = activity;
    }
}
