package app.traversal;

import java.util.Collection;

import qf.u_2;

/* Returns the e() collection of a node (or of its a() node), or an empty one */
public final class ChildrenSelector implements pi.a_2.c_2 {
    /**
     * When true, children are read from a() of the item rather than from the item itself.
     */
    public final boolean useParent;

    @Override // pi.a_2.c_2
    public final Iterable a(Object item) {
        rg.b_2 childrenSource = (rg.b_2) item;
        Collection innerSource = null;
        if (useParent) {
            childrenSource = childrenSource != null ? childrenSource.a() : null;
        }

        if (childrenSource != null) {
            innerSource = childrenSource.e();
        }

        // A null item, a null a() or a null e() all yield the fallback u_2.c.
        return (Iterable) (innerSource != null ? innerSource : u_2.c);
    }

    public ChildrenSelector(boolean useParent) {
        this.useParent = useParent;
    }
}
