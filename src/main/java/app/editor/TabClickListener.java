/*
 * Click listener bound to one tab index of the editor's tabLayout. A click fetches the tab at that
 * index with h, hands it to k with true, then smooth-scrolls tabScroll so the clicked view lands
 * at the horizontal middle of the screen.
 */
package app.editor;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.binding.EditorBinding;
import app.ui.ScreenUtils;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.maker.frg.EditorFragment;

public final class TabClickListener implements View.OnClickListener {
    public final EditorFragment fragment;
    public final int tabIndex;

    public TabClickListener(EditorFragment editorFragment, int i) {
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
        // The target is the left edge, minus half the screen width, plus half the view width. With
        // left 600, screen 1080 and width 200, the target is 600 - 540 + 100 = 160. That puts the
        // view's centre at 540, mid-screen, when the scroll view spans the screen.
        int screenWidth = (view.getLeft() - (ScreenUtils.getScreenWidth() / 2)) + (view.getWidth() / 2);
        EditorBinding editorBinding3 = editorFragment.binding;
        Intrinsics.checkNotNull(editorBinding3);
        editorBinding3.tabScroll.smoothScrollTo(screenWidth, 0);
    }
}
