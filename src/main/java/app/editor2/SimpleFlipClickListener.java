/*
 * Mirrors a SimpleDraweeView horizontally on each click by animating scaleX between 1 and -1.
 */
package app.editor2;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

public final class SimpleFlipClickListener implements View.OnClickListener {
    public final SimpleDraweeView view;

    public SimpleFlipClickListener(SimpleDraweeView view) {
        this.view = view;
    }

    @Override
    public void onClick(android.view.View v) {
        float currentScaleX = view.getScaleX();
        android.view.ViewPropertyAnimator animator = view.animate();
        // Only an exact 1.0f flips to -1. Every other value, including one mid-animation, animates
        // back to 1.
        if (currentScaleX == 1.0f) {
            animator.scaleX(-1.0f);
        } else {
            animator.scaleX(1.0f);
        }
    }
}
