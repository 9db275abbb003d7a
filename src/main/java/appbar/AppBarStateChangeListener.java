/*
 * Offsets run from 0 (fully expanded) down to minus the total scroll range (fully collapsed).
 */
package appbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports when an app bar becomes fully expanded (1), fully collapsed (2) or in between (0), once
 * per change, from its offset.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts at 0, so a first offset that falls in between reports nothing.
     */
    private int state = 0;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 is tested first, so a bar that cannot scroll reads 1. Example: with a range of
        // 200, offset -50 gives 0.
        int now = verticalOffset == 0 ? 1 : Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() ? 2 : 0;
        if (now != state) onStateChanged(appBarLayout, state = now);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, int state);
}
