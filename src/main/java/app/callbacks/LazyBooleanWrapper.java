package app.callbacks;

/**
 * Predicate over a FalseSupplierC. Equality and hash follow the supplier only, so wrappers of the
 * same supplier compare equal.
 */
public final class LazyBooleanWrapper implements w1.a_2.a_3, cg.f_2 {


    public final bg.a_2 initializer;

    public LazyBooleanWrapper(FalseSupplierC initializer) {
        this.initializer = initializer;
    }

    @Override
    public final pf.a_2<?> a() {
        return initializer;
    }

    @Override
    public final boolean b() {
        return (boolean) initializer.invoke();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof w1.a_2.a_3 && o instanceof cg.f_2 ? cg.l_2.a(initializer, ((cg.f_2) o).a())
                : false;
    }

    @Override
    public final int hashCode() {
        return initializer.hashCode();
    }
}
