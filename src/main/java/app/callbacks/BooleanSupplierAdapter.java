package app.callbacks;

public final class BooleanSupplierAdapter implements w1.a_2.a_3, cg.f_2 {

    public final bg.a_2 block;

    public BooleanSupplierAdapter(DisabledFlagSupplier block) {
        this.block = block;
    }

    @Override
    public final boolean b() {
        return ((Boolean) this.block.invoke()).booleanValue();
    }

    @Override
    public final pf.a_2<?> a() {
        return this.block;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same = false;
        if (obj instanceof w1.a_2.a_3 && obj instanceof cg.f_2) {
            same = cg.l_2.a(this.block, ((cg.f_2) obj).a());
        }

        return same;
    }

    @Override
    public final int hashCode() {
        return this.block.hashCode();
    }
}
