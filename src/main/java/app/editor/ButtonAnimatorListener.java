/*
 * Returns the given button to its resting pose by zeroing its horizontal offset and rotation when
 * an attached animation ends. The other animator events do nothing.
 */
package app.editor;

import android.animation.Animator;
import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class ButtonAnimatorListener implements Animator.AnimatorListener {
    public final View view;

    public ButtonAnimatorListener(MaterialButton button) {
        this.view = button;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        View view = this.view;
        view.setTranslationX(0.0f);
        view.setRotation(0.0f);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
