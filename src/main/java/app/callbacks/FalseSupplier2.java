/*
 * Same contract as FalseFlagSupplier: a shared, stateless zero-argument function returning a boxed
 * false. LambdaCallbackWrapper accepts only this type, so its navigate-up answer is false.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseSupplier2 extends Lambda implements Function0 {
    public final static FalseSupplier2 INSTANCE;

    static {
        FalseSupplier2 instance = new FalseSupplier2();
        INSTANCE = instance;
    }

    public FalseSupplier2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return false;
    }
}
