package app.callbacks;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import sticker.ly.frg.HomeFragment;

/**
 * Hands the received list to the pack adapter first, then launches HomeDataLoadedCoroutine in the
 * fragment's lifecycle scope on the main dispatcher.
 */
public final class HomeListCallback extends Lambda implements Function1 {
    public final HomeFragment fragment;

    public HomeListCallback(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The cast assumes the argument is a List; anything else throws ClassCastException.
        List list = (List) obj;
        this.fragment.packsAdapter.submitList(list);
        com.facebook.drawee.a_2.A(LifecycleOwnerKt.getLifecycleScope(this.fragment), MainDispatcherLoader.dispatcher, 0, new HomeDataLoadedCoroutine(this.fragment, null), 2);
        return Unit.INSTANCE;
    }
}
