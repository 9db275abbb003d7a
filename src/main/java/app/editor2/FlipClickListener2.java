/*
 * Mirrors the view horizontally on each click by animating scaleX between 1 and -1.
 */
package app.editor2;

import android.view.View;

import sticker.ly.maker.views.DrawImageDraweeView;

public final class FlipClickListener2 implements View.OnClickListener {
    public final DrawImageDraweeView view;

    public FlipClickListener2(DrawImageDraweeView view) {
        this.view = view;
    }

    @Override
    public void onClick(android.view.View v) {
        float currentScaleX = view.getScaleX();
        android.view.ViewPropertyAnimator animator = view.animate();
        // Only an exact 1.0f flips to -1. Any other value, including -1 or a value mid-animation,
        // animates back to 1.
        if (currentScaleX == 1.0f) {
            animator.scaleX(-1.0f);
        } else {
            animator.scaleX(1.0f);
        }
    }
}
