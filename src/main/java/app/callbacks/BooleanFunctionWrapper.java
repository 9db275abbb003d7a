/*
 * Adapts a Supplier into a no-argument BooleanPredicate and exposes that supplier through
 * FunctionAdapter, so wrappers compare and hash by the supplier they hold. Both branches on kind
 * do the same work in test, equals and hashCode, so kind changes no result.
 */
package app.callbacks;

import core.Function;
import functions.Supplier;
import predicates.Predicates;
import runtime.FunctionAdapter;
import runtime.Intrinsics;

public final class BooleanFunctionWrapper implements Predicates.BooleanPredicate, FunctionAdapter {
    public final Supplier function;
    public final int kind;

    @Override // predicates.Predicates.BooleanPredicate
    public final boolean test() {
        int mode = this.kind;
        Supplier supplier = this.function;
        switch (mode) {
            case 0:
                // The supplier must return a Boolean. Any other type throws ClassCastException,
                // and null throws NullPointerException on unboxing.
                return ((Boolean) supplier.invoke()).booleanValue();
            default:
                return ((Boolean) supplier.invoke()).booleanValue();
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        int mode = this.kind;
        Supplier supplier = this.function;
        boolean matches = false;
        switch (mode) {
            case 0:
                // Equality holds with any object that is both a BooleanPredicate and a
                // FunctionAdapter whose delegate equals this supplier, not only another
                // BooleanFunctionWrapper. Kind is not compared, so wrappers with kinds 0 and 5
                // around one supplier are equal.
                if ((obj instanceof Predicates.BooleanPredicate) && (obj instanceof FunctionAdapter)) {
                    if (Intrinsics.areEqual(supplier, ((FunctionAdapter) obj).getFunctionDelegate())) {
                        return true;
                    }
                    return false;
                }
                break;
            default:
                if ((obj instanceof Predicates.BooleanPredicate) && (obj instanceof FunctionAdapter)) {
                    if (Intrinsics.areEqual(supplier, ((FunctionAdapter) obj).getFunctionDelegate())) {
                        return true;
                    }
                    return false;
                }
                break;
        }
        // Reached only when obj lacks one of the two interfaces, null included, giving false.
        return matches;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                // Hashing the supplier alone matches equals, which also ignores kind.
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }

    @Override // runtime.FunctionAdapter
    public final Function getFunctionDelegate() {
        return this.function;
    }

    public BooleanFunctionWrapper(Supplier supplier, int kind) {
        this.kind = kind;
        this.function = supplier;
    }
}
