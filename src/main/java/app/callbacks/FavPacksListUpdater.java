package app.callbacks;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.rs;

import java.util.List;

import sticker.ly.frg.FavPacksFragment;

/**
 * Submits the favorite packs, then hides c (4) and shows d (0). Any exception ends the update
 * silently.
 */
public final class FavPacksListUpdater extends cg.m_2 implements bg.l_2 {
    public final FavPacksFragment fragment;

    public FavPacksListUpdater(FavPacksFragment favPacksFragment) {
        super(1);
        this.fragment = favPacksFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        List packs = (List) p1;
        try {
            // The list is submitted first, so it stays in place even if the view changes after it
            // fail.
            this.fragment.adapter.submitList(packs);
            cg.l_2.c(this.fragment.binding);
            rs binding = this.fragment.binding;
            cg.l_2.c(binding);
            ((ProgressBar) binding.c).setVisibility(4);
            rs binding2 = this.fragment.binding;
            cg.l_2.c(binding2);
            ((RecyclerView) binding2.d).setVisibility(0);
        } catch (Exception unused) {
        }
        return pf.o_2.a;
    }
}
