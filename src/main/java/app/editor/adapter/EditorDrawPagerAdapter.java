/*
 * Supplies a ViewPager2 with a single EditorDrawFragment page and passes it the BrushPack held in
 * editorListener.
 */
package app.editor.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

import brush.BrushPack;

import sticker.ly.maker.frg.EditorDrawFragment;

public final class EditorDrawPagerAdapter extends FragmentStateAdapter {
    /**
     * Assigned to the fragment's brushPack when the page is created, so it must be set before the
     * pager builds its page.
     */
    public BrushPack editorListener;

    public EditorDrawPagerAdapter(Fragment fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
    }

    @Override
    public final Fragment createFragment(int position) {
        EditorDrawFragment editorDrawFragment = new EditorDrawFragment();
        editorDrawFragment.brushPack = this.editorListener;
        return editorDrawFragment;
    }

    @Override
    public final int getItemCount() {
        // Fixed at one page, so createFragment ignores position.
        return 1;
    }
}
