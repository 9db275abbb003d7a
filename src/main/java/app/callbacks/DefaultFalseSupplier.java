/*
 * A single shared no-argument Kotlin function whose invoke ignores all state and returns Boolean
 * false, boxed as an Object.
 */
package app.callbacks;

public final class DefaultFalseSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DefaultFalseSupplier INSTANCE = new DefaultFalseSupplier();

    public DefaultFalseSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return false;
    }
}
