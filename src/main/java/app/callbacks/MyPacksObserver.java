package app.callbacks;

import java.util.List;

import bg.Function1;
import cg.Lambda;
import pf.Unit;
import sticker.ly.frg.MyPacksFragment;

/**
 * For each emitted list, starts a MyPacksLoader coroutine from the fragment.
 */
public final class MyPacksObserver extends Lambda implements Function1 {
    public final MyPacksFragment fragment;

    @Override
    public final Object invoke(Object data) {
        List list = (List) data;
        MyPacksFragment fragment = this.fragment;
        // A new emission starts another loader; earlier loaders are not cancelled here.
        com.facebook.drawee.a_2.A(n6.y_2.p(fragment), null, 0, new MyPacksLoader(list, fragment, null), 3);
        return Unit.INSTANCE;
    }

    public MyPacksObserver(MyPacksFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
