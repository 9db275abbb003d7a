/*
 * Adapts a Kotlin no-argument function into AppBarConfiguration's OnNavigateUpListener:
 * onNavigateUp calls the function and unboxes its result as the answer. Equality and hashing both
 * go through the wrapped function, so two adapters over the same function compare equal and hash
 * alike.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;

public final class BooleanProviderAdapter implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    public final Function0 function;

    public BooleanProviderAdapter(DefaultFalseSupplier function) {
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean onNavigateUp() {
        // The cast unboxes the result, so a function returning null or a non-Boolean throws here.
        return (Boolean) function.invoke();
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is both an OnNavigateUpListener and a FunctionAdapter matches when its
        // delegate equals this function, not only instances of this class.
        boolean result = (obj instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate());
        return result;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
