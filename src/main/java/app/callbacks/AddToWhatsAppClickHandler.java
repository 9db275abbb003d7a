/*
 * Handles two callbacks for a fragment and a payload object given at construction. When an ad is
 * unavailable, it sends a sticker pack to the external enable-sticker-pack flow. When a guide
 * popup is dismissed, it shows a second guide that points at a card's share button. The two
 * methods cast the shared fragment and data fields to different types, so an instance only works
 * for the callback matching what it was built with. onAdUnavailable expects a FavPacksFragment and
 * a StickerPack, onDismiss expects a PacksFragment and a StickerPackCardHolder, and a mismatch
 * throws ClassCastException.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ads.AdCallback;
import app.holder.sticker.StickerPackCardHolder;
import app.util2.AppHelper;
import kotlin.jvm.internal.Intrinsics;
import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;
import sticker.ly.R;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.FavPacksFragment;
import sticker.ly.frg.PacksFragment;

public final class AddToWhatsAppClickHandler implements AdCallback, GuideListener {

    public final Object data;
    public final Fragment fragment;

    public AddToWhatsAppClickHandler(Fragment fragment, Object data) {
        this.fragment = fragment;
        this.data = data;
    }

    public void onAdUnavailable() {

        // These casts sit outside the try, so a wrong fragment or data type escapes as
        // ClassCastException instead of being swallowed by the catch below.
        Fragment favPacksFragment = (FavPacksFragment) this.fragment;
        StickerPack pack = (StickerPack) this.data;

        try {
            Context context = favPacksFragment.getContext();
            // With no context the notification is skipped but the intent is still built; getString
            // below then throws IllegalStateException on a detached fragment, and the catch drops
            // it.
            if (context != null) {
                AppHelper.scheduleWaNotification(context);
            }

            Intent intent = new Intent();
            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
            intent.putExtra("sticker_pack_id", pack.getIdentifier());
            // The extras carry the pack's identifier and name plus a fixed provider authority
            // string.
            intent.putExtra("sticker_pack_authority", "sticker.ly.stickercontentprovider");
            intent.putExtra("sticker_pack_name", pack.getName());

            // The chooser is titled with add_to_whatsapp, and the outcome comes back to the
            // fragment under request code 2005; any exception in this block is silently dropped.
            favPacksFragment.startActivityForResult(Intent.createChooser(intent, favPacksFragment.getString(R.string.add_to_whatsapp)), 2005);
        } catch (Exception ignored) {

        }
    }

    public void onDismiss(View view) {
        int state = PacksFragment.DEFAULT_STATE;
        PacksFragment packsFragment = (PacksFragment) this.fragment;
        StickerPackCardHolder holder = (StickerPackCardHolder) this.data;
        // These throw NullPointerException if either cast value is null, before any guide is
        // built.
        Intrinsics.checkNotNullParameter(packsFragment, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$viewHolder");

        GuideView guideView = new GuideView.Builder(packsFragment.requireContext())
                .setTitle(packsFragment.getString(R.string.help_title_share))
                .setContentText(packsFragment.getString(R.string.help_text_share))
                .setGravity(Gravity.auto)
                .setDismissType(DismissType.anywhere)
                .setTargetView(holder.shareButton)
                .setContentTextSize(12)
                .setTitleTextSize(14)
                .setGuideListener(new com.applovin.exoplayer2.a.g_2(packsFragment, holder)).build();

        Intrinsics.checkNotNullExpressionValue(guideView, "Builder(requireContext()\u2026  })\n            .build()");
        // The guide is stored on the fragment before show(), so the fragment holds the guide that
        // is currently displayed.
        packsFragment.guideView = guideView;
        guideView.show();
    }

}
