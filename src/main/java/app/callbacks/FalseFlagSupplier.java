/*
 * Stateless zero-argument function that always yields a boxed false; the shared INSTANCE is
 * created once when the class initializes, so callers can reuse it instead of allocating.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseFlagSupplier extends Lambda implements Function0 {

    public final static FalseFlagSupplier INSTANCE;

    public FalseFlagSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return false;
    }

    static {
        FalseFlagSupplier instance = new FalseFlagSupplier();
        INSTANCE = instance;
    }
}
