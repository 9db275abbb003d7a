/*
 * Sets grid span sizes for FavStickersFragment's list. Each Sticker takes one span, and any other
 * item, such as the trailing blank row, takes three.
 */
package app.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import sticker.ly.data.Sticker;
import sticker.ly.frg.FavStickersFragment;

public final class FavStickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  public final FavStickersFragment fragment;

  public FavStickerSpanSizeLookup(FavStickersFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final int getSpanSize(int i) {
    try {
      if (fragment.adapter.getItem(i) instanceof Sticker) {
        return 1;
      }
      return 3;
    }catch (Exception e) {
      e.printStackTrace();
      return 1;
    }
  }
}
