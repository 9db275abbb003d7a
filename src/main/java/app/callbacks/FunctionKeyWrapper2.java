/*
 * Wraps a Supplier as a no-argument BooleanPredicate whose test unboxes the supplier's Boolean
 * result, and as a FunctionAdapter that exposes the same supplier. Identity is the supplier alone:
 * equals and hashCode use only it. Two wrappers, or a wrapper and any other predicate adapter
 * around the same supplier, are therefore equal. The kind field picks one of three branches (0, 1,
 * default) that do identical work in every method, so any kind value behaves alike.
 */
package app.callbacks;

import core.Function;
import functions.Supplier;
import predicates.Predicates;
import runtime.FunctionAdapter;
import runtime.Intrinsics;

public final class FunctionKeyWrapper2 implements Predicates.BooleanPredicate, FunctionAdapter {
    public final Supplier function;
    public final int kind;

    @Override // predicates.Predicates.BooleanPredicate
    public final boolean test() {
        int mode = this.kind;
        Supplier supplier = this.function;
        switch (mode) {
            case 0:
                // The supplier must yield a Boolean. Another type throws ClassCastException, and
                // null throws NullPointerException on unboxing.
                return ((Boolean) supplier.invoke()).booleanValue();
            case 1:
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
                // Only the two interfaces and the delegate are checked. Kind and the other
                // object's concrete class are not compared.
                if ((obj instanceof Predicates.BooleanPredicate) && (obj instanceof FunctionAdapter)) {
                    if (Intrinsics.areEqual(supplier, ((FunctionAdapter) obj).getFunctionDelegate())) {
                        return true;
                    }
                    return false;
                }
                // Each break leads to returning false when obj, or null, lacks one of the
                // interfaces.
                break;
            case 1:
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
        return matches;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                // Uses the supplier's hash alone, consistent with equals ignoring kind.
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }

    @Override // runtime.FunctionAdapter
    public final Function getFunctionDelegate() {
        return this.function;
    }

    /**
     * Kind is read only to choose among the identical branches.
     */
    public FunctionKeyWrapper2(Supplier supplier, int kind) {
        this.kind = kind;
        this.function = supplier;
    }
}
