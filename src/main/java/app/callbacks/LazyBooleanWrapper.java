/*
 * Navigate-up listener that calls the stored function on every onNavigateUp instead of caching the
 * value, so when built from FalseSupplierC.INSTANCE it answers false each time. equals and
 * hashCode follow the wrapped function, so it matches any listener that exposes the same delegate.
 */
package app.callbacks;

public final class LazyBooleanWrapper implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, kotlin.jvm.internal.FunctionAdapter {


    public final kotlin.jvm.functions.Function0 initializer;

    public LazyBooleanWrapper(FalseSupplierC initializer) {
        this.initializer = initializer;
    }

    @Override
    public final kotlin.Function<?> getFunctionDelegate() {
        return initializer;
    }

    @Override
    public final boolean onNavigateUp() {
        return (boolean) initializer.invoke();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener && o instanceof kotlin.jvm.internal.FunctionAdapter ? kotlin.jvm.internal.Intrinsics.areEqual(initializer, ((kotlin.jvm.internal.FunctionAdapter) o).getFunctionDelegate())
                : false;
    }

    @Override
    public final int hashCode() {
        return initializer.hashCode();
    }
}
