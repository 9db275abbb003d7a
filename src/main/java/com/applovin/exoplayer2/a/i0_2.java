/*
 * One stored object serves four callbacks, each casting it as it needs: a list result starts a
 * SelectImagesCoroutine on the picker fragment, a dismiss shows a guide on a category row, c
 * returns the object as a fixed value, and invoke forwards a snapshot to a_2.p.
 */
package com.applovin.exoplayer2.a;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import databinding.CatsBinding;

import holder.CategoryHolder;

import listener.GuideListenerAction;

import sticker.ly.R;
import sticker.ly.frg.CatsFragment;
import sticker.ly.frg.NewStickerPickerFragment;
import sticker.ly.frg.NewStickerPickerFragment$SelectImagesCoroutine;

import vb.d_2;

public final class i0_2 implements com.applovin.exoplayer2.l.p.a_2, tj.a_2, androidx.activity.result.b_2, d_2 {
    public final Object c;

    @Override
    public void b(Object obj) {
        NewStickerPickerFragment newStickerPickerFragment = (NewStickerPickerFragment) this.c;
        List list = (List) obj;
        int i = NewStickerPickerFragment.DEFAULT_INDEX;
        cg.l_2.f(newStickerPickerFragment, "this$0");
        // Only a non-null list starts work, so a null result is ignored while an empty list still
        // launches.
        if (list != null) {
            com.facebook.drawee.a_2.A(n6.y_2.p(newStickerPickerFragment.y()), si.k0_2.b, 0, new NewStickerPickerFragment$SelectImagesCoroutine(list, newStickerPickerFragment, null), 2);
        }
    }

    @Override
    public void onDismiss(View view) {
        CatsFragment catsFragment = (CatsFragment) this.c;
        int i = CatsFragment.INITIAL_FLAG;
        cg.l_2.f(catsFragment, "this$0");
        LinearLayoutManager linearLayoutManager = catsFragment.layoutManager;
        // A missing layout manager goes to cg.l_2.l and then throw null, so the guide code never
        // runs without one.
        if (linearLayoutManager == null) {
            cg.l_2.l("layoutManager");
            throw null;
        }
        int position = linearLayoutManager.L0();
        CatsBinding catsBinding = catsFragment.binding;
        cg.l_2.c(catsBinding);
        RecyclerView.c0_2 viewHolder = (CategoryHolder) catsBinding.recyclerView.G(position);
        // If G returns no holder for the position from L0, the method ends without showing a
        // guide.
        if (viewHolder != null) {
            // Unlike the pack card guide, this one targets the whole row view and attaches a
            // GuideListenerAction built from the fragment and 2.
            smartdevelop.ir.eram.showcaseviewlib.b_2 guideView = new smartdevelop.ir.eram.showcaseviewlib.b_2.f_2(catsFragment.c0()).setTitle(catsFragment.w(R.string.help_title_cats)).setContentText(catsFragment.w(R.string.help_text_cats)).setGravity(sj.b_2.center).setDismissType(sj.a_2.anywhere).setTargetView(viewHolder.itemView).setContentTextSize(12).setTitleTextSize(14).setGuideListener(new GuideListenerAction(catsFragment, 2)).build();
            cg.l_2.e(guideView, "Builder(requireContext()…       }\n        .build()");
            catsFragment.guideView = guideView;
            guideView.show();
        }
    }

    public i0_2(Object obj) {
        this.c = obj;
    }

    @Override
    public Object c(vb.u_2 container) {
        return this.c;
    }

    @Override
    public void invoke(Object obj) {
        b_2.a_2 eventTime = (b_2.a_2) this.c;
        a_2.p(eventTime, (b_2) obj);
    }
}
