package app.callbacks;

import functions.Supplier;
import runtime.LambdaBase;

/**
 * Stateless supplier that always yields Boolean.FALSE. Share INSTANCE rather than constructing new
 * ones.
 */
public final class FalseSupplier3 extends LambdaBase implements Supplier {
    public static final FalseSupplier3 INSTANCE = new FalseSupplier3();

    public FalseSupplier3() {
        super(0);
    }

    @Override // functions.Supplier
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
