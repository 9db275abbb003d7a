/*
 * Mirrors an image horizontally on each click by animating its X scale to -1 when it is exactly 1,
 * and to +1 otherwise.
 */
package app.editor2;

import android.view.View;
import android.view.ViewPropertyAnimator;

import sticker.ly.maker.views.DrawImageDraweeView;

public final class FlipClickListener implements View.OnClickListener {
    public final DrawImageDraweeView imageView;

    public FlipClickListener(final DrawImageDraweeView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onClick(final View v) {
        final float scaleX = imageView.getScaleX();
        final ViewPropertyAnimator vpa = imageView.animate();
        // A view caught mid-flip, e.g. at scaleX 0.3, goes back to +1.
        if (scaleX == 1) {
            vpa.scaleX(-1);
        } else {
            vpa.scaleX(+1);
        }
    }
}
