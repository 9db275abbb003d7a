/*
 * Supplies a ViewPager2 with a single page, a BackgroundColorFragment that reports color changes
 * through the callback held here.
 */
package app.editor.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import callbacks.ColorChangeCallback;

import kotlin.jvm.internal.Intrinsics;

import app.editor.BackgroundColorFragment;

public final class ColorPickerPagerAdapter extends FragmentStateAdapter {
    /**
     * Copied into each fragment when it is created, so it must be assigned before the pager builds
     * its page; later changes do not reach an existing fragment.
     */
    public ColorChangeCallback colorPickerListener;

    public ColorPickerPagerAdapter(Fragment fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
    }

    @Override
    public final Fragment createFragment(int position) {
        BackgroundColorFragment backgroundColorFragment = new BackgroundColorFragment();
        backgroundColorFragment.colorCallback = this.colorPickerListener;
        return backgroundColorFragment;
    }

    @Override
    public final int getItemCount() {
        // Fixed at one page, so createFragment ignores position.
        return 1;
    }
}
