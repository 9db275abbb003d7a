/*
 * Click listener for one index of the stickers tab layout. The click selects that tab, then
 * smooth-scrolls ssScroll so the clicked view sits at the horizontal centre of the screen.
 */
package app.editor;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import sticker.ly.databinding.EditorBinding;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.maker.frg.EditorFragment;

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
        TabLayout.Tab tab = editorBinding2.stickersTabLayout.getTabAt(this.tabIndex);
        editorBinding.stickersTabLayout.selectTab(tab, true);
        // Screen width comes from the system display metrics. Views near the start give a negative
        // target: left 300, view width 120 and screen 1080 give 300 - 540 + 60 = -180.
        int screenWidth = (view.getLeft() - (android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels / 2)) + (view.getWidth() / 2);
        EditorBinding editorBinding3 = editorFragment.binding;
        Intrinsics.checkNotNull(editorBinding3);
        editorBinding3.ssScroll.smoothScrollTo(screenWidth, 0);
    }
}
