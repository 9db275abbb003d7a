package app.callbacks;

/**
 * Boolean predicate over a supplier. kind is stored but never changes the result, equality or
 * hash.
 */
public final class KindedPredicateB implements w1.a_2.a_3, cg.f_2 {

    // every kind delegates to the same supplier
    public final int kind;
    public final bg.a_2 supplier;

    public KindedPredicateB(bg.a_2 supplier, int kind) {
        this.kind = kind;
        this.supplier = supplier;
    }

    @Override
    public final pf.a_2 a() {
        return supplier;
    }

    @Override
    public final boolean b() {
        switch (kind) {
            case 0:
                // The supplier must return a Boolean; a null or other type fails on the cast.
                return (boolean) supplier.invoke();
            default:
                return (boolean) supplier.invoke();
        }
    }

    @Override
    public final boolean equals(Object o) {
        switch (kind) {
            case 0:
                // Equal to any object implementing both interfaces whose a() equals this supplier.
                return o instanceof w1.a_2.a_3 && o instanceof cg.f_2 ? cg.l_2.a(supplier, ((cg.f_2) o).a())
                        : false;
            default:
                return o instanceof w1.a_2.a_3 && o instanceof cg.f_2 ? cg.l_2.a(supplier, ((cg.f_2) o).a())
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
