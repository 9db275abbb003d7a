/*
 * Brings the reported view to the front of its parent when asked; mode changes and touch end do
 * nothing.
 */
package app.editor2;

import android.view.View;

public final class ViewFocusListener implements ViewTransformListener.TransformStateListener {
    @Override
    public void onBringToFront(View view) {
        view.bringToFront();
    }

    @Override
    public void onModeChanged(int state) {
    }

    @Override
    public void onTouchEnd() {
    }
}
