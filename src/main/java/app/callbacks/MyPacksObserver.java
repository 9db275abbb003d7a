/*
 * Function that, for each list it receives, launches a new coroutine in the MyPacksFragment's
 * lifecycle scope to run MyPacksLoader on that list.
 */
package app.callbacks;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import sticker.ly.frg.MyPacksFragment;

public final class MyPacksObserver extends Lambda implements Function1 {
    public final MyPacksFragment fragment;

    @Override
    public final Object invoke(Object data) {
        List list = (List) data;
        MyPacksFragment fragment = this.fragment;
        // Earlier launches are not cancelled here, so lists arriving in quick succession each get
        // their own loader run; all are cancelled with the fragment's lifecycle.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new MyPacksLoader(list, fragment).load(continuation));
        return Unit.INSTANCE;
    }

    public MyPacksObserver(MyPacksFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
