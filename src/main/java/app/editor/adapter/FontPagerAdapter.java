/*
 * Supplies the two pages of a ViewPager2 hosted by a fragment. Page 0 is an EditorFontsFragment
 * and page 1 is a TextColorFragment.
 */
package app.editor.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.editor.TextColorFragment;

import org.jetbrains.annotations.NotNull;

import sticker.ly.maker.frg.EditorFontsFragment;

public final class FontPagerAdapter extends FragmentStateAdapter {
    public FontPagerAdapter(@NotNull Fragment fragmentActivity) {
        super(fragmentActivity);
    }

    @NotNull
    public Fragment createFragment(int position) {
        if (position == 1) {
            return new TextColorFragment();
        }
        if (position == 0) return new EditorFontsFragment();

        // Any position other than 0 or 1 also gets a TextColorFragment, though getItemCount limits
        // the pager to two pages.
        return new TextColorFragment();
    }

    public int getItemCount() {
        return 2;
    }
}
