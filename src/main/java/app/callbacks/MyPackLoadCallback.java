package app.callbacks;

import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import bindings.MyPackBinding;
import loaders.StickerPackLoader;
import sticker.ly.data.BlankModel;
import sticker.ly.data.RecyclerItem;
import sticker.ly.data.Sticker;
import sticker.ly.data.StickerPack;
import sticker.ly.data.StickersViewModel;
import sticker.ly.frg.MyPackDetailsFragment;

/**
 * Builds the pack grid from loaded stickers, then reveals the list and action button and may show
 * the created dialog.
 */
public final class MyPackLoadCallback extends cg.m_2 implements bg.l_2 {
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

      StickerPack pack = (StickerPack) viewModel.getPack().d();
      // Without a pack only the blank row is submitted.
      if (pack != null) {
        for (Sticker sticker : list) {
          // For a downloaded pack, each sticker's URI points at the loader's local file for that
          // pack and file name.
          if (pack.isDownloaded()) {
            String loaderTag = StickerPackLoader.loaderTag;
            String fileUri = StickerPackLoader.Companion.getStickerFile(pack.getIdentifier(), sticker.getFileName()).toString();
            sticker.setFileUri(fileUri);
            sticker.getFileUri();
          }
          // Only the first count items animate in; e.g. count 6 marks the stickers added at
          // positions 0 to 5.
          if (arrayList.size() < ((ColumnConfig) fragment.navArgs.getValue()).count) {
            sticker.setShowWithAnimation(true);
          }
          arrayList.add(sticker);
        }

        // Static packs under 30 stickers get an "add" tile at the front; animated or full packs
        // never do.
        if (!pack.isAnimated() && list.size() < 30) {
          Sticker addSticker = new Sticker(0, "", pack.getName(), pack.getIdentifier(), "", 0L, 0L, pack.isAnimated(), new Date(), false, qf.u_2.c);
          addSticker.setAddSticker(true);
          arrayList.add(0, addSticker);
        }
      }
      arrayList.add(new BlankModel());
      adapter.submitList(arrayList);

      MyPackBinding binding = fragment.binding;

      binding.recyclerView.setAdapter(adapter);

      binding = fragment.binding;

     binding.actionButton.setEnabled(true);

      binding = fragment.binding;

      binding.progressBar.setVisibility(4);

      binding = fragment.binding;

     binding.recyclerView.setVisibility(0);

      binding = fragment.binding;

      binding.actionButton.setVisibility(0);

      MyPackDetailsFragment.showStickersCreatedDialog(fragment);

    } catch (Exception e) {
      // Any failure is printed, leaving the progress bar and buttons as they were.
      e.printStackTrace();
    }
    return pf.o_2.a;
  }
}
