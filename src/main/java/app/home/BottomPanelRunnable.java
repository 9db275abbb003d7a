/*
 * Reveals the home screen's bottom panel in two stages, each run as a Runnable on the same
 * HomeActivity. Mode 0 makes the panel container visible and starts an animation that slides its
 * content back to translationY 0, with a mode-1 instance registered as the animation's start
 * action. Mode 1, or any value other than 0, makes the content itself visible. The activity's
 * lateinit binding must be assigned before either mode runs.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import sticker.ly.databinding.ActivityHome2Binding;

import sticker.ly.activities.HomeActivity;

public final class BottomPanelRunnable implements Runnable {
    public final HomeActivity activity;
    public final int mode;

    public BottomPanelRunnable(HomeActivity homeActivity, int mode) {
        this.mode = mode;
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        HomeActivity homeActivity = this.activity;
        switch (mode) {
            case 0:
                int initialIndex = HomeActivity.initialIndex;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                ActivityHome2Binding homeBinding = homeActivity.binding;
                // A null binding means the lateinit property was never assigned. The Kotlin helper
                // always throws there, so the throw that follows is never reached.
                if (homeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View bottomPanel = homeBinding.bottomPanel;
                Intrinsics.checkNotNullExpressionValue(bottomPanel, "binding.bottomPanel");
                // 0 is View.VISIBLE. The container is shown before the animation starts so the
                // sliding content has a visible parent.
                bottomPanel.setVisibility(0);
                ActivityHome2Binding homeBinding2 = homeActivity.binding;
                if (homeBinding2 != null) {
                    // The start action (mode 1) reveals the content as the animation begins.
                    // (Its end action, PreviewEndAction, is not in the first commit.)
                    homeBinding2.panelContent.animate().translationY(0.0f).withStartAction(new BottomPanelRunnable(homeActivity, 1)).start();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                int startIndex = HomeActivity.initialIndex;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                ActivityHome2Binding homeBinding3 = homeActivity.binding;
                if (homeBinding3 != null) {
                    // This runs when the slide begins, so the content appears already moving
                    // toward its resting position.
                    homeBinding3.panelContent.setVisibility(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
