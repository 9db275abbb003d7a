package app.callbacks;

import functions.Supplier;
import runtime.LambdaBase;

/**
 * Stateless supplier that always yields Boolean.FALSE. Share INSTANCE rather than constructing new
 * ones.
 */
public final class FalseProvider2 extends LambdaBase implements Supplier {
    public static final FalseProvider2 INSTANCE = new FalseProvider2();

    public FalseProvider2() {
        super(0);
    }

    @Override // functions.Supplier
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
