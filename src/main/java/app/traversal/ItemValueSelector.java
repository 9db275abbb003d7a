package app.traversal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

public final class ItemValueSelector extends Lambda implements Function1 {
    /**
     * Shared stateless instance that maps each value parameter to whether it declares a default value.
     */
    public static final ItemValueSelector ITEM_VALUE_SELECTOR = new ItemValueSelector();

    @Override
    public final Object invoke(Object item) {
        ValueParameterDescriptor it = (ValueParameterDescriptor) item;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.declaresDefaultValue();
    }

    public ItemValueSelector() {
        super(1);
    }
}
