/*
 * DFS node handler that finds the first descriptor matching a predicate, checking each node after
 * its children. The match is written into a caller-supplied ObjectRef, so it is visible both
 * through result() and to the caller that owns the reference.
 */
package app.traversal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

/* Visitor for first element matching a predicate */
public final class FirstMatchVisitor extends DFS.AbstractNodeHandler {
    public final Ref.ObjectRef<CallableMemberDescriptor> result;
    public final Function1<CallableMemberDescriptor, Boolean> predicate;

    @Override // DFS.AbstractNodeHandler
    public final void afterChildren(Object current) {
        CallableMemberDescriptor leaf = (CallableMemberDescriptor) current;
        Intrinsics.checkNotNullParameter(leaf, "current");

        // Post-order check: if node A and its child B both match, B is checked first and kept, and
        // A then leaves it untouched.
        if (result.element == null && predicate.invoke(leaf).booleanValue()) {
            result.element = leaf;
        }
    }

    @Override // DFS.AbstractNodeHandler
    public final boolean beforeChildren(Object current) {
        Intrinsics.checkNotNullParameter((CallableMemberDescriptor) current, "current");
        // Returning false once a match exists stops descent into further children, which cuts the
        // remaining search short.
        return result.element == null;
    }

    public FirstMatchVisitor(Ref.ObjectRef<CallableMemberDescriptor> resultRef, Function1<? super CallableMemberDescriptor, Boolean> predicate) {
        super();
        this.result = resultRef;
        this.predicate = (Function1<CallableMemberDescriptor, Boolean>) predicate;
    }

    @Override // DFS.NodeHandler
    public final Object result() {
        return result.element;
    }
}
