/*
 * Wraps a no-argument function as an AppBarConfiguration.OnNavigateUpListener whose onNavigateUp
 * returns that function's Boolean result. getFunctionDelegate exposes the wrapped function, and
 * equals and hashCode both use it, so two adapters over the same function compare equal.
 */
package app.callbacks;

public final class BooleanSupplierAdapter implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, kotlin.jvm.internal.FunctionAdapter {

    public final kotlin.jvm.functions.Function0 block;

    public BooleanSupplierAdapter(DisabledFlagSupplier block) {
        this.block = block;
    }

    @Override
    public final boolean onNavigateUp() {
        // Throws if the function returns null or something other than a Boolean, because the
        // result is cast and then unboxed.
        return ((Boolean) this.block.invoke()).booleanValue();
    }

    @Override
    public final kotlin.Function<?> getFunctionDelegate() {
        return this.block;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same = false;
        if (obj instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener && obj instanceof kotlin.jvm.internal.FunctionAdapter) {
            same = kotlin.jvm.internal.Intrinsics.areEqual(this.block, ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
        }

        return same;
    }

    @Override
    public final int hashCode() {
        return this.block.hashCode();
    }
}
