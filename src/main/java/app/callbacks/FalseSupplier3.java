/*
 * A stateless no-argument function whose every call returns Boolean.FALSE, with a single shared
 * INSTANCE to reuse.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseSupplier3 extends Lambda implements Function0 {
    /**
     * One shared object is enough because invoke reads no fields.
     */
    public static final FalseSupplier3 INSTANCE = new FalseSupplier3();

    public FalseSupplier3() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
