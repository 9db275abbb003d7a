/*
 * Shows a loaded list of favourite stickers. It copies them into a recycler list, appends a
 * BlankModel, and submits the result to FavStickersFragment's adapter. It then hides the progress
 * bar and sets the empty view's visibility from the sticker count.
 */
package app.callbacks;

import java.util.ArrayList;
import java.util.List;

import bindings.FavStickersBinding;
import sticker.ly.data.BlankModel;
import sticker.ly.data.RecyclerItem;
import sticker.ly.data.Sticker;
import sticker.ly.frg.FavStickersFragment;

public final class FavStickersSubmitter extends cg.m_2 implements bg.l_2 {
  public final FavStickersFragment fragment;

  public FavStickersSubmitter(FavStickersFragment favStickersFragment) {
    super(1);
    this.fragment = favStickersFragment;
  }

  @Override
  public Object invoke(Object obj) {
    List<Sticker> list = (List) obj;
    FavStickersFragment favStickersFragment = this.fragment;
    try {
      ArrayList<RecyclerItem> arrayList = new ArrayList<>();
      for (Sticker sticker : list) {
        arrayList.add(sticker);
      }
      // The BlankModel always goes last, so an empty sticker list still submits one item.
      arrayList.add(new BlankModel());
      favStickersFragment.adapter.submitList(arrayList);
      FavStickersBinding binding = favStickersFragment.binding;
      // 4 is View.INVISIBLE, 0 is View.VISIBLE and 8 is View.GONE; the empty view is shown only
      // when there are no stickers.
      binding.progressBar.setVisibility(4);

      binding = favStickersFragment.binding;
      binding.emptyView.setVisibility(list.isEmpty() ? 0 : 8);

    } catch (Exception e) {
      e.printStackTrace();
    }
    return pf.o_2.a;
  }
}
