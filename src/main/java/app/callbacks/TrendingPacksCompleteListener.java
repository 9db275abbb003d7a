package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.databinding.TrendingBinding;
import sticker.ly.data.Sticker;
import sticker.ly.frg.TrendingFragment;

/**
 * Turns a query result into the trending list. The favorite flag is copied from the given stickers
 * that match on file name and pack id.
 */
public final class TrendingPacksCompleteListener implements OnCompleteListener {
    public final TrendingFragment fragment;
    public final List stickers;

    @Override
    public final void onComplete(Task task) {
        int initialValue = TrendingFragment.INITIAL_VALUE;
        cg.l_2.f(this.fragment, "this$0");
        cg.l_2.f(this.stickers, "$slist");
        cg.l_2.f(task, "it");
        // A failed task shows the error state even if the binding is already gone.
        if (!task.isSuccessful()) {
            this.fragment.showErrorState();
            return;
        }
        // With no binding a successful result is dropped and no view is touched.
        if (this.fragment.binding != null) {
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            Iterator<tc.q_2> it = ((tc.r) task.getResult()).iterator();
            while (((tc.r.a_2) it).hasNext()) {
                tc.q_2 next = (tc.q_2) ((tc.r.a_2) it).next();
                // A document that fails to map is skipped with a stack trace, and the rest still
                // load.
                try {
                    Sticker mappedSticker = TrendingFragment.mapSticker(next);
                    Iterator it2 = this.stickers.iterator();
                    while (it2.hasNext()) {
                        Sticker sticker = (Sticker) it2.next();
                        // Only the first match on both file name and pack id counts. With no
                        // match, the mapped sticker keeps its own favorite value.
                        if (cg.l_2.a(mappedSticker.getFileName(), sticker.getFileName()) && cg.l_2.a(mappedSticker.getPackId(), sticker.getPackId())) {
                            mappedSticker.setFavorite(sticker.isFavorite());
                            break;
                        }
                    }
                    arrayList.add(mappedSticker);
                    arrayList2.add(mappedSticker);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // Lists of zero or one item skip sorting. Larger lists are ordered by
                // ShowOrderComparator before they are submitted.
                if (arrayList.size() > 1) {
                    qf.n_2.W(arrayList, new ShowOrderComparator<>());
                }
                this.fragment.stickersAdapter.submitList(arrayList);
                TrendingBinding trendingBinding = this.fragment.binding;
                cg.l_2.c(trendingBinding);
                // After submission c becomes invisible (4) and b visible (0). An exception here is
                // swallowed.
                trendingBinding.c.setVisibility(4);
                TrendingBinding trendingBinding2 = this.fragment.binding;
                cg.l_2.c(trendingBinding2);
                trendingBinding2.b.setVisibility(0);
            } catch (Exception unused) {
            }
        }
    }

    public TrendingPacksCompleteListener(TrendingFragment trendingFragment, List list) {
        this.fragment = trendingFragment;
        this.stickers = list;
    }
}
