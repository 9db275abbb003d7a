/*
 * Turns a list of StickersCollection entries into ViewPager2 pages inside an EditorFragment, one
 * page per entry. The caller must fill collections and set both listeners before pages are
 * created, because createFragment copies whichever listener is current into each new fragment.
 */
package app.editor.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.callbacks.EmojisFragment;

import app.editor.StickersListFragment;

import kotlin.jvm.internal.Intrinsics;

import listeners.EmojiSelectionCallback;
import listeners.StickerSelectionCallback;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.maker.models.StickersCollection;

public final class StickerPagerAdapter extends FragmentStateAdapter {
    public List<StickersCollection> collections;
    public EmojiSelectionCallback stickerListener;
    public StickerSelectionCallback editorListener;

    public StickerPagerAdapter(@NotNull EditorFragment fragmentActivity) {
        super(fragmentActivity);
        // Starts empty, so the pager shows no pages until entries are added.
        this.collections = new ArrayList<StickersCollection>();
    }

    @NotNull
    public Fragment createFragment(int position) {
        // package "0" holds the emojis, every other package is a sticker list
        if (Intrinsics.areEqual(collections.get(position).getPackageID(), "0")) {
            EmojisFragment fragment = new EmojisFragment();
            fragment.emojiListener = this.stickerListener;
            return fragment;
        } else {
            StickersListFragment fragment = new StickersListFragment();
            Bundle args = new Bundle();
            args.putString("packageID", collections.get(position).getPackageID());
            // The full URL is plain concatenation of the root and package parts, so any separator
            // must already be in one of them.
            args.putString("packageURL", collections.get(position).getRootUrl() + collections.get(position).getPackageURL());
            fragment.listener = this.editorListener;
            fragment.setArguments(args);

            return fragment;
        }
    }

    public int getItemCount() {
        return this.collections.size();
    }

    /**
     * Uses the position as the id, so a page is identified by its index rather than by which
     * collection it shows.
     */
    public long getItemId(int position) {
        return position;
    }

    public void onDetachedFromRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
