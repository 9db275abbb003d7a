/*
 * Navigate-up listener backed by a zero-argument function, with equality defined by the wrapped
 * function. It can only be built from a FalseSupplier2, so onNavigateUp answers false.
 */
package app.callbacks;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaCallbackWrapper implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    public final Function0 function;

    public LambdaCallbackWrapper(FalseSupplier2 falseSupplier2) {
        this.function = falseSupplier2;
    }

    public final boolean onNavigateUp() {
        // Unboxes the function's result; a non-Boolean value would throw ClassCastException.
        return (Boolean) function.invoke();
    }

    public final Function<?> getFunctionDelegate() {
        return function;
    }

    public final boolean equals(Object other) {
        boolean equals = false;
        // Any object implementing both interfaces is compared by its delegate; for example, a
        // TaggedLambdaWrapper around FalseSupplier2.INSTANCE equals a wrapper of that same
        // instance.
        if (other instanceof AppBarConfiguration.OnNavigateUpListener != true || other instanceof FunctionAdapter != true) {
            return equals;
        }
        Function<?> function2 = ((FunctionAdapter) other).getFunctionDelegate();
        return Intrinsics.areEqual(this.function, function2);
    }

    public final int hashCode() {
        // Hashes only the delegate, so wrappers that are equal under equals get the same hash
        // code.
        return this.function.hashCode();
    }
}
