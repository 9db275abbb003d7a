/*
 * Adapts a task success callback to a one-argument function: onSuccess passes the task result
 * unchanged to the PackLinkSuccessCallback given at construction.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.frg.PackDetailsLinkFragment;

public final class SuccessListenerAdapter2 implements OnSuccessListener<Object> {
    public final Function1 listener;

    public SuccessListenerAdapter2(PackLinkSuccessCallback callback) {
        this.listener = callback;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        int i = PackDetailsLinkFragment.ZERO;
        Function1 callback = this.listener;
        // A null callback makes this check throw before invoke is reached.
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }
}
