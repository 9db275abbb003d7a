/*
 * Stateless no-argument function that always returns false, shared through the single instance
 * field.
 */
package app.callbacks;

public final class FalseSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final FalseSupplier instance = new FalseSupplier();

    public FalseSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return false;
    }
}
