/*
 * Adapts a Kotlin no-argument function that returns Boolean into a navigate-up listener for the
 * app bar configuration. onNavigateUp returns the function's result. Equality and hashing follow
 * only the wrapped function, so two wrappers of the same function are equal. The kind value picks
 * between switch branches whose bodies are identical, so it changes no result.
 */
package app.callbacks;

public final class FunctionKeyWrapper implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, kotlin.jvm.internal.FunctionAdapter {
    public final int kind;
    /**
     * Must return a Boolean; any other result makes the cast in onNavigateUp throw
     * ClassCastException.
     */
    public final kotlin.jvm.functions.Function0 function;

    public FunctionKeyWrapper(kotlin.jvm.functions.Function0 supplier, int kind) {
        this.kind = kind;
        this.function = supplier;
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean onNavigateUp() {
        int kind = this.kind;
        kotlin.jvm.functions.Function0 function = this.function;
        switch (kind) {
            case 0:
                // Returns the function's Boolean result as the listener's result.
                return ((Boolean)function.invoke()).booleanValue();
            default:
                return ((Boolean)function.invoke()).booleanValue();
        }
    }

    @Override
    public final boolean equals(Object other) {
        int kind = this.kind;
        kotlin.jvm.functions.Function0 function = this.function;
        boolean equals = false;
        switch (kind) {
            case 0:
                // Equal only to objects that are both listeners and function adapters and whose
                // delegate equals this function; kind is never compared.
                if (other instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener && other instanceof kotlin.jvm.internal.FunctionAdapter) {
                    equals = kotlin.jvm.internal.Intrinsics.areEqual(function, ((kotlin.jvm.internal.FunctionAdapter)other).getFunctionDelegate());
                }
                return equals;
            default:
                if (other instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener && other instanceof kotlin.jvm.internal.FunctionAdapter) {
                    equals = kotlin.jvm.internal.Intrinsics.areEqual(function, ((kotlin.jvm.internal.FunctionAdapter)other).getFunctionDelegate());
                }
                return equals;
        }
    }

    @Override
    public final int hashCode() {
        int kind = this.kind;
        kotlin.jvm.functions.Function0 function = this.function;
        switch (kind) {
            case 0:
                // Consistent with equals, because both depend only on the wrapped function.
                return function.hashCode();
            default:
                return function.hashCode();
        }
    }
}
