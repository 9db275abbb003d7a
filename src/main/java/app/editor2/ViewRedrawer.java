/*
 * Lets a View act as an Invalidatable; invalidate() is passed straight to the view to redraw it.
 */
package app.editor2;

import android.view.View;

import listener.Invalidatable;

public final class ViewRedrawer implements Invalidatable {
    public final View view;

    public ViewRedrawer(View view) {this.view = view;}

    @Override
    public final void invalidate() {
        view.invalidate();
    }
}
