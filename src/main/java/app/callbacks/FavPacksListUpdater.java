/*
 * Observer callback for FavPacksFragment that receives the latest pack list as an untyped
 * argument. It pushes the list into the fragment's adapter, then switches the loading views.
 */
package app.callbacks;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import sticker.ly.databinding.FragmentFavPacksBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sticker.ly.frg.FavPacksFragment;

/**
 * Submits the favorite packs, then hides the progress bar (4) and shows the list (0). Any exception ends the update
 * silently.
 */
public final class FavPacksListUpdater extends Lambda<Unit> implements Function1<Object, Unit> {
    public final FavPacksFragment fragment;

    public FavPacksListUpdater(FavPacksFragment favPacksFragment) {
        super(1);
        this.fragment = favPacksFragment;
    }

    @Override
    public final Unit invoke(Object p1) {
        // The cast runs outside the try, so an argument that is not a List throws to the caller
        // instead of being swallowed.
        List packs = (List) p1;
        try {
            // The list is submitted first. If binding is null, the check that follows throws and
            // the visibility changes are skipped, while the adapter already holds the new list.
            this.fragment.adapter.submitList(packs);
            Intrinsics.checkNotNull(this.fragment.binding);
            FragmentFavPacksBinding binding = this.fragment.binding;
            Intrinsics.checkNotNull(binding);
            ((ProgressBar) binding.favPacksProgressBar).setVisibility(4);
            FragmentFavPacksBinding binding2 = this.fragment.binding;
            Intrinsics.checkNotNull(binding2);
            ((RecyclerView) binding2.recyclerview).setVisibility(0);
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
