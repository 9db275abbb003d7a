/*
 * Zero-argument function that returns Boolean.FALSE on every call. INSTANCE is a shared singleton,
 * so callers need not allocate their own.
 */
package app.callbacks;

public final class AlwaysFalseSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final AlwaysFalseSupplier INSTANCE = new AlwaysFalseSupplier();

    public AlwaysFalseSupplier() {
        super(0);
    }

    @Override 
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
