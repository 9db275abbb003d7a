package app.editor;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.binding.EditorBinding;
import app.ui.ScreenUtils;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.maker.frg.EditorFragment;

/**
 * Same behaviour as TabClickListener. It updates tabLayout for tabIndex and scrolls tabScroll to
 * centre the clicked view.
 */
public final class TabSelectListener implements View.OnClickListener {
    public final EditorFragment fragment;
    public final int tabIndex;

    public TabSelectListener(EditorFragment editorFragment, int i) {
        this.fragment = editorFragment;
        this.tabIndex = i;
    }

    @Override
    public final void onClick(View view) {
        EditorFragment editorFragment = this.fragment;
        EditorBinding editorBinding = editorFragment.binding;
        Intrinsics.checkNotNull(editorBinding);
        EditorBinding editorBinding2 = editorFragment.binding;
        Intrinsics.checkNotNull(editorBinding2);
        TabLayout.Tab tab = editorBinding2.tabLayout.h(this.tabIndex);
        editorBinding.tabLayout.k(tab, true);
        // Centring offset. For example, left 300, width 120, screen 720: 300 − 360 + 60 = 0, so
        // the scroll position is zero.
        int screenWidth = (view.getLeft() - (ScreenUtils.getScreenWidth() / 2)) + (view.getWidth() / 2);
        EditorBinding editorBinding3 = editorFragment.binding;
        Intrinsics.checkNotNull(editorBinding3);
        editorBinding3.tabScroll.smoothScrollTo(screenWidth, 0);
    }
}
