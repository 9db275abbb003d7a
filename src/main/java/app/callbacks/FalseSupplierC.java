/*
 * Untyped zero-argument function whose invoke always returns false; its shared INSTANCE is the
 * type LazyBooleanWrapper takes.
 */
package app.callbacks;

public final class FalseSupplierC extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    @Override
    public final Object invoke() {
        return false;
    }

    public static final FalseSupplierC INSTANCE = new FalseSupplierC();

    public FalseSupplierC() {
        super(0);
    }
}
