/*
 * A shared zero-argument function that always returns Boolean.FALSE, kept as one singleton in
 * INSTANCE.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConstantFalseSupplier extends Lambda implements Function0 {
    public static final ConstantFalseSupplier INSTANCE = new ConstantFalseSupplier();

    public ConstantFalseSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
