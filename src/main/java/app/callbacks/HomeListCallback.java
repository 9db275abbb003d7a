/*
 * A one-argument function for HomeFragment that takes a list, hands it to the fragment's
 * packsAdapter with submitList, then launches HomeDataLoadedCoroutine on the main dispatcher in
 * the fragment's lifecycle scope.
 */
package app.callbacks;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import sticker.ly.frg.HomeFragment;

public final class HomeListCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final HomeFragment fragment;

    public HomeListCallback(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Object obj) {
        // The argument must be a List or null; anything else throws ClassCastException before the
        // adapter is touched.
        List list = (List) obj;
        this.fragment.packsAdapter.submitList(list);
        // The launch does not block: invoke returns Unit without waiting for the coroutine.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), Dispatchers.getMain(), CoroutineStart.DEFAULT, new HomeDataLoadedCoroutine(this.fragment, null));
        return Unit.INSTANCE;
    }
}
