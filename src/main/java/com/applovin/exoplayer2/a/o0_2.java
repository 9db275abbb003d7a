/*
 * Shows the next step of a guided tour when a showcase guide is dismissed, choosing the screen by
 * mode c. Mode 1 points at the like button of a NewPacksFragment card and hands the next dismissal
 * to p with mode 1, which shows the share guide. Any other mode points at the sticker image list
 * of a PacksPagingFragment card and sets no listener, so that chain ends. invoke forwards to
 * a_2.j0.
 */
package com.applovin.exoplayer2.a;

import android.view.View;

import com.applovin.exoplayer2.c.e_2;

import guideconfig.DismissType;
import guideconfig.Gravity;

import guidelistener.GuideListener;

import app.holder.sticker.StickerPackCardHolder;

import runtime.Intrinsics;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

import sticker.ly.R;
import sticker.ly.frg.NewPacksFragment;
import sticker.ly.frg.PacksPagingFragment;

public final class o0_2 implements com.applovin.exoplayer2.l.p.a_2,
    GuideListener {

  /**
   * Set by the constructor's middle argument. j0_2 passes 2, which takes the default branch.
   */
  public final int c;
  public final Object d;
  public final Object e;

  @Override
  public void onDismiss(View view) {
    switch (this.c) {
      case 1: {
        NewPacksFragment this$0 = (NewPacksFragment) this.d;
        StickerPackCardHolder viewHolder = (StickerPackCardHolder) this.e;
        int defaultCode = NewPacksFragment.DEFAULT_CODE;
        Intrinsics.f(this$0, "this$0");
        Intrinsics.f(viewHolder, "$viewHolder");
        GuideView showcaseView =
            new GuideView.Builder(this$0.c0())
                .setTitle(this$0.w(R.string.help_title_fav))
                .setContentText(this$0.w(R.string.help_text_fav))
                .setGravity(
                    Gravity
                        .auto)
                .setDismissType(
                    DismissType.anywhere)
                .setTargetView(
                    viewHolder.likeButton)
                .setContentTextSize(12)
                .setTitleTextSize(14)
                .setGuideListener(new p(this$0, 1, viewHolder))
                .build();
        Intrinsics.e(showcaseView, "Builder(requireContext()…  })\n            .build()");
        // Stored on the fragment so it refers to the guide now on screen.
        this$0.guideView = showcaseView;
        showcaseView.show();
        return;
      }
      default: {
        PacksPagingFragment this$02 = (PacksPagingFragment) this.d;
        StickerPackCardHolder viewHolder2 = (StickerPackCardHolder) this.e;
        int defaultRequestCode = PacksPagingFragment.defaultRequestCode;
        Intrinsics.f(this$02, "this$0");
        Intrinsics.f(viewHolder2, "$viewHolder");
        // Uses centred rather than automatic placement, aimed at a view found by id inside the
        // card's item view. No listener is set, so nothing follows this guide.
        GuideView showcaseView =
            new GuideView.Builder(this$02.c0())
                .setTitle(this$02.w(R.string.help_title_veiw_pack))
                .setContentText(this$02
                    .w(R.string.help_text_view_pack))
                .setGravity(Gravity.center)
                .setDismissType(
                    DismissType.anywhere)
                .setTargetView(viewHolder2.itemView
                    .findViewById(R.id.sticker_packs_list_item_image_list))
                .setContentTextSize(12)
                .setTitleTextSize(14)
                .build();
        Intrinsics.e(showcaseView, "Builder(requireContext()…nal\n\n            .build()");
        this$02.guideView = showcaseView;
        showcaseView.show();
        return;
      }
    }
  }

  /**
   * Arguments arrive as object, mode, object and are stored as d, c, e.
   */
  public o0_2(Object o, int i, Object o1) {
    c = i;
    d = o;
    e = o1;
  }

  @Override
  public void invoke(Object obj) {
    a_2.j0((b_2.a_2) this.d, (e_2) this.e, (b_2) obj);
  }
}
