/*
 * Adapts a zero-argument function to a navigate-up listener: onNavigateUp invokes the supplier and
 * unboxes its result, so a null or non-Boolean result throws. equals and hashCode look only at the
 * supplier and never at kind.
 */
package app.callbacks;

public final class KindedPredicateA implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, kotlin.jvm.internal.FunctionAdapter {

    // every kind delegates to the same supplier
    public final int kind;
    public final kotlin.jvm.functions.Function0 supplier;

    public KindedPredicateA(kotlin.jvm.functions.Function0 supplier, int kind) {
        this.kind = kind;
        this.supplier = supplier;
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        return supplier;
    }

    @Override
    public final boolean onNavigateUp() {
        switch (kind) {
            case 0:
                return (boolean) supplier.invoke();
            default:
                return (boolean) supplier.invoke();
        }
    }

    @Override
    public final boolean equals(Object o) {
        switch (kind) {
            case 0:
                // Any other listener that also exposes a function delegate counts as equal when
                // that delegate equals this supplier; e.g. a KindedPredicateA of kind 0, a
                // KindedPredicateB of kind 3 and a LazyBooleanWrapper, all around
                // FalseSupplierC.INSTANCE, are equal to one another and share one hash.
                return o instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener && o instanceof kotlin.jvm.internal.FunctionAdapter ? kotlin.jvm.internal.Intrinsics.areEqual(supplier, ((kotlin.jvm.internal.FunctionAdapter) o).getFunctionDelegate())
                        : false;
            default:
                return o instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener && o instanceof kotlin.jvm.internal.FunctionAdapter ? kotlin.jvm.internal.Intrinsics.areEqual(supplier, ((kotlin.jvm.internal.FunctionAdapter) o).getFunctionDelegate())
                        : false;
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                return supplier.hashCode();
            default:
                return supplier.hashCode();
        }
    }
}
