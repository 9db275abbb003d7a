/*
 * Adapts a View to Invalidatable by forwarding invalidate() to it, which schedules a redraw.
 */
package app.editor2;

import android.view.View;

import listener.Invalidatable;

public final class ViewInvalidator implements Invalidatable {
    public final View view;

    public ViewInvalidator(View view) {this.view = view;}

    @Override
    public final void invalidate() {
        view.invalidate();
    }
}
