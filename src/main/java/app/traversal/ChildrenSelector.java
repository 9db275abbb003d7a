package app.traversal;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

/* Returns the e() collection of a node (or of its a() node), or an empty one */
public final class ChildrenSelector implements DFS.Neighbors {
    /**
     * When true, children are read from a() of the item rather than from the item itself.
     */
    public final boolean useParent;

    @Override // DFS.Neighbors
    public final Iterable getNeighbors(Object item) {
        CallableMemberDescriptor childrenSource = (CallableMemberDescriptor) item;
        Collection innerSource = null;
        if (useParent) {
            childrenSource = childrenSource != null ? childrenSource.getOriginal() : null;
        }

        if (childrenSource != null) {
            innerSource = childrenSource.getOverriddenDescriptors();
        }

        // A null item, a null original or null overridden descriptors all yield an empty list.
        return (Iterable) (innerSource != null ? innerSource : CollectionsKt.emptyList());
    }

    public ChildrenSelector(boolean useParent) {
        this.useParent = useParent;
    }
}
