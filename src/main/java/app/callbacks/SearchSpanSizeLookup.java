/*
 * Sets grid span sizes for SearchByEmotionsFragment's stickersAdapter. Each Sticker takes one
 * span, and any other item takes three.
 */
package app.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import sticker.ly.data.Sticker;
import sticker.ly.frg.SearchByEmotionsFragment;

public final class SearchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  public final SearchByEmotionsFragment fragment;

  public SearchSpanSizeLookup(SearchByEmotionsFragment searchByEmotionsFragment) {
    this.fragment = searchByEmotionsFragment;
  }

  @Override
  public final int getSpanSize(int i) {
    try {
      if (fragment.stickersAdapter.getItem(i) instanceof Sticker) {
        return 1;
      }
      return 3;
    }catch (Exception e) {
      e.printStackTrace();
      // Any exception, such as an out-of-range position, falls back to one span.
      return 1;
    }
  }
}
