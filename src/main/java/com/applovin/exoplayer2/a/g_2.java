/*
 * Two stored objects serve three callbacks, each casting them differently: d() hands an Iterable
 * to owner.c.o, onDismiss opens a guide on a sticker pack card, and invoke forwards a snapshot and
 * ac_2 data to a_2.V. Only the method matching the constructor arguments avoids
 * ClassCastException.
 */
package com.applovin.exoplayer2.a;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.ac_2;

import app.holder.sticker.StickerPackCardHolder;

import sticker.ly.R;
import sticker.ly.frg.PacksFragment;

public final class g_2 implements com.applovin.exoplayer2.l.p.a_2, o7.b_2.a_2, tj.a_2 {

    public final Object c;
    public final Object d;

    @Override
    public final Object d() {
        m7.l_2 owner = (m7.l_2) this.c;
        Iterable iterable = (Iterable) this.d;
        owner.c.o(iterable);
        return null;
    }

    @Override
    public final void onDismiss(View view) {
        PacksFragment packsFragment = (PacksFragment) this.c;
        RecyclerView.c0_2 viewHolder = (StickerPackCardHolder) this.d;
        int i = PacksFragment.initialValue;
        cg.l_2.f(packsFragment, "this$0");
        cg.l_2.f(viewHolder, "$viewHolder");
        // The guide targets the card's image list view rather than the whole card, centers its
        // text and dismisses on a tap anywhere; title text is 14 and content text is 12.
        smartdevelop.ir.eram.showcaseviewlib.b_2 guideView = new smartdevelop.ir.eram.showcaseviewlib.b_2.f_2(packsFragment.c0()).setTitle(packsFragment.w(R.string.help_title_veiw_pack)).setContentText(packsFragment.w(R.string.help_text_view_pack)).setGravity(sj.b_2.center).setDismissType(sj.a_2.anywhere).setTargetView(viewHolder.itemView.findViewById(R.id_2.sticker_packs_list_item_image_list)).setContentTextSize(12).setTitleTextSize(14).build();
        cg.l_2.e(guideView, "Builder(requireContext()…nal\n\n            .build()");
        // The guide is stored on the fragment before show, so the fragment holds the guide that is
        // on screen.
        packsFragment.guideView = guideView;
        guideView.show();
    }

    public g_2(Object obj, Object obj2) {
        this.c = obj;
        this.d = obj2;
    }

    @Override
    public final void invoke(Object obj) {
        b_2.a_2 eventTime = (b_2.a_2) this.c;
        ac_2 data = (ac_2) this.d;
        a_2.V(eventTime, data, (b_2) obj);
    }
}
