/*
 * A zero-argument Kotlin function, shared through INSTANCE, whose every invoke call returns false
 * boxed as an Object.
 */
package app.callbacks;

public final class DisabledFlagSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DisabledFlagSupplier INSTANCE = new DisabledFlagSupplier();

    public DisabledFlagSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return false;
    }
}
