package app.editor2;

import android.view.View;

/**
 * Raises the touched view above its siblings when a transform starts. Other events are ignored.
 */
public final class ViewFocusListener implements ItemViewTransformListener.TransformStateListener {
    @Override
    public void onTransformStart(View view) {
        view.bringToFront();
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onTransformEnd() {
    }
}
