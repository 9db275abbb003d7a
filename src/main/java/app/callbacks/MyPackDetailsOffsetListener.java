/*
 * Switches the my-pack toolbar title when the app bar state changes. State 2 shows the current
 * pack's name, state 1 clears the title, and other states leave it unchanged. The pack is read
 * from the view model on each change, so nothing happens until it has a value.
 */
package app.callbacks;

import com.google.android.material.appbar.AppBarLayout;

import appbar.AppBarStateChangeListener;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.databinding.MyPackBinding;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.MyPackDetailsFragment;

public final class MyPackDetailsOffsetListener extends AppBarStateChangeListener {
    public final MyPackDetailsFragment fragment;

    public MyPackDetailsOffsetListener(MyPackDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override 
    public void onStateChanged(AppBarLayout appBarLayout, int state) {
        Intrinsics.checkNotNullParameter(appBarLayout, "appBarLayout");
        int defaultValue = MyPackDetailsFragment.DEFAULT_VALUE;
        MyPackDetailsFragment myPackDetailsFragment = this.fragment;
        StickerPack pack = (StickerPack) myPackDetailsFragment.getViewModel().getPack().getValue();
        if (pack != null) {
            if (state == 2) {
                // The binding must still be set; a state change after it is cleared throws here.
                MyPackBinding binding = myPackDetailsFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.packsDetailsToolbar.setTitle(pack.getName());
            } else if (state == 1) {
                MyPackBinding binding = myPackDetailsFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.packsDetailsToolbar.setTitle("");
            }
        }
    }
}
