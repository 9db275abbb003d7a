package app.callbacks;

import bg.Function0;
import cg.FunctionAdapter;
import cg.Intrinsics;
import pf.Function;

/**
 * Adapts a zero-argument function to the b() boolean interface. Equality and hash follow the
 * wrapped function, so adapters over the same function compare equal.
 */
public final class BooleanProviderAdapter implements w1.a_2.a_3, FunctionAdapter {
    public final Function0 function;

    public BooleanProviderAdapter(DefaultFalseSupplier function) {
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean b() {
        // Unboxing throws if the function returns null.
        return (Boolean) function.invoke();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = (obj instanceof w1.a_2.a_3) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate());
        return result;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
