/*
 * Callbacks for sticker-pack screens. onAdUnavailable sends an enable-sticker-pack intent through
 * an app chooser and reads its two captured objects in opposite order by mode. onDismiss shows the
 * share guide on a NewPacksFragment card and passes the next dismissal to s0_2 with mode 4. invoke
 * forwards to a_2.R.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ads.AdCallback;

import com.applovin.exoplayer2.c.e_2;

import guideconfig.DismissType;
import guideconfig.Gravity;

import guidelistener.GuideListener;

import app.holder.sticker.StickerPackCardHolder;

import runtime.Intrinsics;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

import sticker.ly.R;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.NewPacksFragment;
import sticker.ly.frg.PacksPagingFragment;
import sticker.ly.frg.SearchFragment;

import app.util2.AppHelper;

public final class p implements com.applovin.exoplayer2.l.p.a_2, GuideListener, AdCallback {

  /**
   * In mode 2, d is the StickerPack and e the PacksPagingFragment. In any other mode, d is the
   * SearchFragment and e the pack.
   */
  public final int c;
  public final Object d;
  public final Object e;

  @Override
  public void onAdUnavailable() {
    switch (this.c) {
      case 2: {
        StickerPack stickerPack = (StickerPack) this.d;
        PacksPagingFragment this$0 = (PacksPagingFragment) this.e;
        try {
          Intent intent = new Intent();
          intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
          // The extras carry the pack's identifier, a content provider authority and the pack's
          // name.
          intent.putExtra("sticker_pack_id", stickerPack.getIdentifier());
          intent.putExtra("sticker_pack_authority", "sticker.ly.stickercontentprovider");
          intent.putExtra("sticker_pack_name", stickerPack.getName());
          // Request code 2005 marks this request when its result comes back to the fragment.
          this$0.startActivityForResult(Intent.createChooser(intent,this$0.w(R.string.add_to_whatsapp)), 2005);
        } catch (Exception e) {
        }
        return;
      }
      default: {
        SearchFragment this$0 = (SearchFragment) this.d;
        StickerPack pack = (StickerPack) this.e;
        try {
          Context p = this$0.p();
          // The notification is scheduled only when the fragment has a context; the intent is
          // still attempted either way.
          if(p!=null){
            AppHelper.scheduleWaNotification(p);
          }
          Intent intent = new Intent();
          intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
          intent.putExtra("sticker_pack_id",
              pack.getIdentifier());
          intent.putExtra("sticker_pack_authority", "sticker.ly.stickercontentprovider");
          intent.putExtra("sticker_pack_name", pack.getName());
          this$0.startActivityForResult(Intent.createChooser(intent, this$0.w(R.string.add_to_whatsapp)), 2005);
        } catch (Exception unused) {
        }
        return;
      }
    }
  }

  @Override
  public void onDismiss(View view) {
    // Ignores mode c and always treats d as a NewPacksFragment.
    NewPacksFragment this$0 = (NewPacksFragment) this.d;
    StickerPackCardHolder realHolder = (StickerPackCardHolder) this.e;
    int defaultCode = NewPacksFragment.DEFAULT_CODE;
    Intrinsics.f(this$0, "this$0");
    Intrinsics.f(realHolder, "$viewHolder");
    GuideView showcaseView =
        new GuideView.Builder(this$0.c0())
            .setTitle(this$0
                .w(R.string.help_title_share))
            .setContentText(this$0.w(R.string.help_text_share))
            .setGravity(
                Gravity.auto)
            .setDismissType(
                DismissType.anywhere)
            .setTargetView(
                realHolder.shareButton)
            .setContentTextSize(12)
            .setTitleTextSize(14)
            .setGuideListener(new s0_2(this$0, 4, realHolder))
            .build();
    Intrinsics.e(showcaseView, "Builder(requireContext()…  })\n            .build()");
    this$0.guideView = showcaseView;
    showcaseView.show();
  }

  public p(Object o, int i, Object o1) {
    c = i;
    d = o;
    e = o1;
  }

  @Override
  public void invoke(Object obj) {
    a_2.R((b_2.a_2) this.d, (e_2) this.e, (b_2) obj);
  }
}
