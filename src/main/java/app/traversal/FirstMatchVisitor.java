package app.traversal;

import bg.l_2;

import cg.y_2;

/* Visitor for first element matching a predicate */
public final class FirstMatchVisitor extends pi.a_2.b_2 {
    public final y_2<rg.b_2> result;
    public final l_2<rg.b_2, Boolean> predicate;

    @Override // pi.a_2.b_2
    public final void b(Object current) {
        rg.b_2 leaf = (rg.b_2) current;
        cg.l_2.f(leaf, "current");

        // Only the first match is stored, and the predicate is not called once a result exists.
        if (result.c == null && predicate.invoke(leaf).booleanValue()) {
            result.c = leaf;
        }
    }

    @Override // pi.a_2.b_2
    public final boolean c(Object current) {
        cg.l_2.f((rg.b_2) current, "current");
        // Reports true only while no match has been stored.
        return result.c == null;
    }

    public FirstMatchVisitor(y_2<rg.b_2> resultRef, l_2<? super rg.b_2, Boolean> predicate) {
        super();
        this.result = resultRef;
        this.predicate = (l_2<rg.b_2, Boolean>) predicate;
    }

    @Override // pi.a_2.b_2
    public final Object a() {
        return (rg.b_2) result.c;
    }
}
