/*
 * Observer for the favorite stickers count that updates a FavCatsFragment's views. A zero count
 * hides the stickers section. Any other count shows the section with the number and passes a
 * FavCatsLoadCoroutine2 to a_2.A with the view lifecycle scope and IO dispatcher. The count is
 * then saved to the fragment, and the empty view is shown only when both it and the fragment's
 * pack counter are zero. Any exception, such as a null binding or a null count, silently stops the
 * remaining updates.
 */
package app.callbacks;

import androidx.lifecycle.LifecycleOwnerKt;

import app.databinding.FavCatsBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;
import sticker.ly.frg.FavCatsFragment;

public final class FavCatsCountObserver extends Lambda implements Function1 {

    public final FavCatsFragment fragment;

    public FavCatsCountObserver(FavCatsFragment favCatsFragment) {
        super(1);
        this.fragment = favCatsFragment;
    }

    public final Object invoke(Object obj) {
        Integer c = (Integer) obj;
        FavCatsFragment favCatsFragment = fragment;
        boolean z = false;
        try {
            if (c != null && c.intValue() == 0) {
                FavCatsBinding binding = favCatsFragment.binding;
                Intrinsics.checkNotNull(binding);
                // 8 is View.GONE, and the 0 used below is View.VISIBLE.
                binding.stickersContainer.setVisibility(8);
            } else {
                FavCatsBinding binding2 = favCatsFragment.binding;
                Intrinsics.checkNotNull(binding2);
                // A null count also reaches this branch and shows the text "null"; the null check
                // after the branches then throws, and the catch ends the update with the empty and
                // loading views unchanged.
                binding2.stickersCount.setText(String.valueOf(c));
                FavCatsBinding binding3 = favCatsFragment.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.stickersContainer.setVisibility(0);
                com.facebook.drawee.a_2.A(LifecycleOwnerKt.getLifecycleScope(favCatsFragment.getViewLifecycleOwner()), Dispatchers.getIO(), 0, new FavCatsLoadCoroutine2(favCatsFragment, null), 2);
            }
            Intrinsics.checkNotNullExpressionValue(c, "c");
            boolean booleanValue = c.intValue() != 0;
            favCatsFragment.stickersCounter = c.intValue();
            // For example, count 0 with packsCounter 3 makes z true, so the empty view is hidden;
            // count 0 with packsCounter 0 shows it.
            if (booleanValue || favCatsFragment.packsCounter != 0) {
                z = true;
            }
            if (z) {
                FavCatsBinding binding4 = favCatsFragment.binding;
                Intrinsics.checkNotNull(binding4);
                binding4.emptyView.setVisibility(8);
            } else {
                FavCatsBinding binding5 = favCatsFragment.binding;
                Intrinsics.checkNotNull(binding5);
                binding5.emptyView.setVisibility(0);
            }
            Intrinsics.checkNotNull(favCatsFragment.binding);
            FavCatsBinding binding6 = favCatsFragment.binding;
            Intrinsics.checkNotNull(binding6);
            // 4 is View.INVISIBLE, so the loading view keeps its layout space; this line is
            // reached only when no earlier step threw.
            binding6.loadingView.setVisibility(4);
        } catch (Exception ignored) {
        }
        return Unit.INSTANCE;
    }
}
