package app.callbacks;

/**
 * Zero-argument function that always returns Boolean false. Use the shared INSTANCE.
 */
public final class DisabledFlagSupplier extends cg.m_2 implements bg.a_2 {
    public static final DisabledFlagSupplier INSTANCE = new DisabledFlagSupplier();

    public DisabledFlagSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return false;
    }
}
