package app.callbacks;

/**
 * Zero-argument function that always returns Boolean false. Use the shared INSTANCE.
 */
public final class HiddenFlagSupplier extends cg.m_2 implements bg.a_2 {
    public static final HiddenFlagSupplier INSTANCE = new HiddenFlagSupplier();

    public HiddenFlagSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return false;
    }
}
