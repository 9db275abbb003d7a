/*
 * Untyped zero-argument function whose invoke always returns false boxed as an Object; INSTANCE is
 * a shared single copy.
 */
package app.callbacks;

public final class FalseSupplierB extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    @Override
    public final Object invoke() {
        return false;
    }

    public static final FalseSupplierB INSTANCE = new FalseSupplierB();

    public FalseSupplierB() {
        super(0);
    }
}
