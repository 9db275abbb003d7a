/*
 * Wraps a Function1 as a LiveData Observer, passing each onChanged value straight to the function.
 * equals and hashCode depend only on the wrapped function, so two wrappers around the same
 * function compare equal and a fresh wrapper matches one already registered.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Observer && obj instanceof FunctionAdapter) {
            Function other = ((FunctionAdapter) obj).getFunctionDelegate();
            return Intrinsics.areEqual(function, other);
        }
        else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }

    public FunctionObserver(WorkInfoObserver observer) {
        this.function = observer;
    }
}
