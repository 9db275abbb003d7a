/*
 * Navigate-up listener backed by any zero-argument function, with a kind tag chosen at
 * construction. Every method switches on kind, but each branch does the same thing, so no result
 * depends on kind. onNavigateUp unboxes the function's Boolean, and equality and hashing follow
 * the wrapped function. It equals any object that implements both OnNavigateUpListener and
 * FunctionAdapter and has an equal delegate, including a LambdaCallbackWrapper.
 */
package app.callbacks;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class TaggedLambdaWrapper implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    /**
     * Only read by the switches below; any int is accepted, and values other than 0 and 1 take the
     * default branch.
     */
    public final int kind;
    public final Function0 function;

    public TaggedLambdaWrapper(Function0 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    public final boolean onNavigateUp() {
        switch (this.kind) {
            case 0:
                // A function returning null throws NullPointerException on unboxing, and a
                // non-Boolean result throws ClassCastException.
                return (Boolean) function.invoke();
            case 1:
                return (Boolean) function.invoke();
            default:
                return (Boolean) function.invoke();
        }
    }

    public final Function<?> getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                return function;
            case 1:
                return function;
            default:
                return function;
        }
    }


    public final boolean equals(Object other) {
        boolean equal = false;
        switch (this.kind) {
            case 0:
                if (other instanceof AppBarConfiguration.OnNavigateUpListener && other instanceof FunctionAdapter) {
                    Function<?> delegate = ((FunctionAdapter) other).getFunctionDelegate();
                    // Intrinsics.areEqual treats two nulls as equal and otherwise uses the
                    // function's own equals.
                    equal = Intrinsics.areEqual(this.function, delegate);
                }
                break;
            case 1:
                if (other instanceof AppBarConfiguration.OnNavigateUpListener && other instanceof FunctionAdapter) {
                    Function<?> delegate = ((FunctionAdapter) other).getFunctionDelegate();
                    equal = Intrinsics.areEqual(this.function, delegate);
                }
                break;
            default:
                if (other instanceof AppBarConfiguration.OnNavigateUpListener && other instanceof FunctionAdapter) {
                    Function<?> delegate = ((FunctionAdapter) other).getFunctionDelegate();
                    equal = Intrinsics.areEqual(this.function, delegate);
                }
        }
        return equal;
    }

    public final int hashCode() {
        switch (this.kind) {
            case 0:
                // Hashes only the wrapped function, matching equals, so kind plays no part in the
                // hash; a null function throws NullPointerException.
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}
