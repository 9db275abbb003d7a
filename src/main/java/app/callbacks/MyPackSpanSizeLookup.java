/*
 * Sets grid span sizes for MyPackDetailsFragment's list. Each Sticker, including the add
 * placeholder, takes one span; other items, such as the blank row, take three.
 */
package app.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import sticker.ly.data.Sticker;
import sticker.ly.frg.MyPackDetailsFragment;

public final class MyPackSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  public final MyPackDetailsFragment fragment;

  public MyPackSpanSizeLookup(MyPackDetailsFragment myPackDetailsFragment) {
    this.fragment = myPackDetailsFragment;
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
