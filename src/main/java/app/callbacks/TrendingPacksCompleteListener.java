/*
 * Completion callback for a Firestore query made by TrendingFragment. A failed task switches the
 * fragment to its error state. Otherwise each returned document is mapped to a Sticker, given the
 * favorite flag of a matching sticker from the list passed in, ordered with ShowOrderComparator
 * and submitted to the adapter, after which the progress bar gives way to the list.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.databinding.FragmentTrendingBinding;
import sticker.ly.data.Sticker;
import sticker.ly.frg.TrendingFragment;

public final class TrendingPacksCompleteListener implements OnCompleteListener<QuerySnapshot> {
    public final TrendingFragment fragment;
    /**
     * Known stickers whose favorite flags are copied onto matching query results, compared by file
     * name and pack id.
     */
    public final List stickers;

    @Override
    public final void onComplete(Task<QuerySnapshot> task) {
        int initialValue = TrendingFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.stickers, "$slist");
        Intrinsics.checkNotNullParameter(task, "it");
        if (!task.isSuccessful()) {
            this.fragment.showErrorState();
            return;
        }
        // A null binding means the fragment's view is gone, so a successful result is dropped
        // without touching the adapter.
        if (this.fragment.binding != null) {
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            Iterator<QueryDocumentSnapshot> it = ((QuerySnapshot) task.getResult()).iterator();
            while (it.hasNext()) {
                QueryDocumentSnapshot next = it.next();
                try {
                    // A document that fails to map or compare is printed and skipped, and the
                    // remaining documents still load.
                    Sticker mappedSticker = TrendingFragment.Companion.mapSticker(next);
                    Iterator it2 = this.stickers.iterator();
                    while (it2.hasNext()) {
                        Sticker sticker = (Sticker) it2.next();
                        // Both file name and pack id must match, and the first match ends the
                        // inner scan. For example, a result for file a.webp in pack p takes
                        // favorite true from the first list entry with that file and pack, even if
                        // a later entry also matches.
                        if (Intrinsics.areEqual(mappedSticker.getFileName(), sticker.getFileName()) && Intrinsics.areEqual(mappedSticker.getPackId(), sticker.getPackId())) {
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
                // Sorting is skipped for zero or one items, whose order cannot change.
                if (arrayList.size() > 1) {
                    kotlin.collections.CollectionsKt.sortWith(arrayList, new ShowOrderComparator<>());
                }
                // The list is submitted before the views change: the progress bar goes to 4
                // (INVISIBLE) and the recycler to 0 (VISIBLE). Any exception in this block is
                // swallowed.
                this.fragment.stickersAdapter.submitList(arrayList);
                FragmentTrendingBinding trendingBinding = this.fragment.binding;
                Intrinsics.checkNotNull(trendingBinding);
                trendingBinding.packsDetailsProgressBar.setVisibility(4);
                FragmentTrendingBinding trendingBinding2 = this.fragment.binding;
                Intrinsics.checkNotNull(trendingBinding2);
                trendingBinding2.packDetailsRecyclerview.setVisibility(0);
            } catch (Exception unused) {
            }
        }
    }

    public TrendingPacksCompleteListener(TrendingFragment trendingFragment, List list) {
        this.fragment = trendingFragment;
        this.stickers = list;
    }
}
