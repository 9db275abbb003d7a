/*
 * Supplies a ViewPager2 with a single BorderFragment page that reports through the
 * ColorChangeCallback held in toolListener.
 */
package app.editor.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import callbacks.ColorChangeCallback;

import kotlin.jvm.internal.Intrinsics;

import app.editor.BorderFragment;

public final class ToolPagerAdapter extends FragmentStateAdapter {
    /**
     * Assigned to the fragment's colorCallback when the page is created, so it must be set before
     * the pager builds its page.
     */
    public ColorChangeCallback toolListener;

    public ToolPagerAdapter(Fragment fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
    }

    @Override
    public final Fragment createFragment(int position) {
        BorderFragment borderFragment = new BorderFragment();
        borderFragment.colorCallback = this.toolListener;
        return borderFragment;
    }

    @Override
    public final int getItemCount() {
        // Fixed at one page, so createFragment ignores position.
        return 1;
    }
}
