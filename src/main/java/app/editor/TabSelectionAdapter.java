/*
 * Tab selection listener whose three callbacks all do nothing, so registering it leaves tab
 * changes without any reaction.
 */
package app.editor;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionAdapter implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
