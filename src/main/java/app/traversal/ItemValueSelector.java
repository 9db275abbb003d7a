package app.traversal;

import bg.l_2;

import cg.m_2;

import rg.j_2;

public final class ItemValueSelector extends m_2 implements l_2 {
    /**
     * Shared stateless instance that maps each j_2 item to its b_6() value.
     */
    public static final ItemValueSelector ITEM_VALUE_SELECTOR = new ItemValueSelector();

    @Override
    public final Object invoke(Object item) {
        j_2 it = (j_2) item;
        cg.l_2.f(it, "it");
        return it.b_6();
    }

    public ItemValueSelector() {
        super(1);
    }
}
