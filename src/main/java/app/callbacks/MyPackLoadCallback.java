/*
 * Fills MyPackDetailsFragment's grid once a pack's stickers arrive. For a downloaded pack, each
 * sticker's URI is rebuilt through StickerPackLoader, and the first newItems stickers are flagged
 * to animate. Static packs under 30 stickers get an "add" placeholder at the front, and a
 * BlankModel always goes last. The list is then submitted, the grid and the add-to-WhatsApp button
 * are shown and the button enabled, the progress bar is hidden, and showStickersCreatedDialog
 * runs.
 */
package app.callbacks;

import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sticker.ly.databinding.MyPackBinding;
import loader.StickerPackLoader;
import sticker.ly.data.BlankModel;
import sticker.ly.data.RecyclerItem;
import sticker.ly.data.Sticker;
import sticker.ly.data.StickerPack;
import sticker.ly.data.StickersViewModel;
import sticker.ly.frg.MyPackDetailsFragment;

public final class MyPackLoadCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final MyPackDetailsFragment fragment;

  public MyPackLoadCallback(MyPackDetailsFragment myPackDetailsFragment) {
    super(1);
    this.fragment = myPackDetailsFragment;
  }

  @Override
  public Object invoke(Object obj) {
    List<Sticker> list = (List) obj;

    MyPackDetailsFragment fragment = this.fragment;
    try {
      ArrayList<RecyclerItem> arrayList = new ArrayList<>();
      int defaultValue = MyPackDetailsFragment.DEFAULT_VALUE;
      StickersViewModel viewModel = fragment.getViewModel();
      ListAdapter adapter = fragment.adapter;

      // With no pack in the view model the loop is skipped, so only the BlankModel is submitted.
      StickerPack pack = (StickerPack) viewModel.getPack().getValue();
      if (pack != null) {
        for (Sticker sticker : list) {
          if (pack.isDownloaded()) {
            String fileUri = StickerPackLoader.getStickerUri(pack.getIdentifier(), sticker.getFileName()).toString();
            sticker.setFileUri(fileUri);
            sticker.getFileUri();
          }
          // The check uses the count added so far, so with newItems 2 only the first two stickers
          // animate.
          if (arrayList.size() < fragment.getNavArgs().newItems) {
            sticker.setShowWithAnimation(true);
          }
          arrayList.add(sticker);
        }

        // 29 stickers in a static pack give 31 items (add tile, 29 stickers, blank). 30 stickers
        // give 31 items with no add tile. Animated packs never get the tile.
        if (!pack.isAnimated() && list.size() < 30) {
          Sticker addSticker = new Sticker(0, "", pack.getName(), pack.getIdentifier(), "", 0L, 0L, pack.isAnimated(), new Date(), false, java.util.Collections.emptyList());
          addSticker.setAddSticker(true);
          // It is inserted at index 0 after the loop, so the newItems count above ignores it.
          arrayList.add(0, addSticker);
        }
      }
      arrayList.add(new BlankModel());
      adapter.submitList(arrayList);

      MyPackBinding binding = fragment.binding;

      binding.myPackDetailsRecyclerview.setAdapter(adapter);

      binding = fragment.binding;

     binding.addToWhatsappButton2.setEnabled(true);

      binding = fragment.binding;

      // 4 is View.INVISIBLE and 0 is View.VISIBLE.
      binding.myPacksDetailsProgressBar.setVisibility(4);

      binding = fragment.binding;

     binding.myPackDetailsRecyclerview.setVisibility(0);

      binding = fragment.binding;

      binding.addToWhatsappButton2.setVisibility(0);

      MyPackDetailsFragment.showStickersCreatedDialog(fragment);

    } catch (Exception e) {
      e.printStackTrace();
    }
    return kotlin.Unit.INSTANCE;
  }
}
