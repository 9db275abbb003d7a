package app.callbacks;

import com.google.android.material.appbar.AppBarLayout;

import appbar.AppBarStateChangeListener;
import cg.l_2;
import databinding.MyPackBinding;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.MyPackDetailsFragment;

/**
 * The pack name is the toolbar title only in state 2 and is cleared in state 1. Other states leave
 * the title as it is.
 */
public final class MyPackDetailsOffsetListener extends AppBarStateChangeListener {
    public final MyPackDetailsFragment fragment;

    public MyPackDetailsOffsetListener(MyPackDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override 
    public void onStateChanged(AppBarLayout appBarLayout, int state) {
        l_2.f(appBarLayout, "appBarLayout");
        cg.k_2.g(state, "state");
        int defaultValue = MyPackDetailsFragment.DEFAULT_VALUE;
        MyPackDetailsFragment myPackDetailsFragment = this.fragment;
        StickerPack pack = (StickerPack) myPackDetailsFragment.getViewModel().getPack().d();
        // Before the pack has loaded, the title is left unchanged.
        if (pack != null) {
            if (state == 2) {
                MyPackBinding binding = myPackDetailsFragment.binding;
                l_2.c(binding);
                binding.k.setTitle(pack.getName());
            } else if (state == 1) {
                MyPackBinding binding = myPackDetailsFragment.binding;
                l_2.c(binding);
                binding.k.setTitle("");
            }
        }
    }
}
