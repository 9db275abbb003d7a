/*
 * Zero-argument function typed to Boolean whose invoke always returns false; INSTANCE is a shared
 * single copy.
 */
package app.callbacks;

public final class FalseSupplierA extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function0<Boolean> {

    @Override
    public final Boolean invoke() {
        return false;
    }

    public static final FalseSupplierA INSTANCE = new FalseSupplierA();

    public FalseSupplierA() {
        super(0);
    }
}
