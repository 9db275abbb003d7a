package app.editor;

import com.google.android.material.tabs.TabLayout;

/**
 * Every callback is empty; registering this listener has no effect.
 */
public final class TabSelectionAdapter implements TabLayout.d_2 {
    @Override
    public final void a() {
    }

    @Override
    public final void b(TabLayout.Tab tab) {
    }

    @Override
    public final void c() {
    }
}
