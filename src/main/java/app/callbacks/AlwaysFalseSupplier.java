package app.callbacks;

/**
 * Zero-argument function that always returns Boolean.FALSE. Use the shared INSTANCE.
 */
public final class AlwaysFalseSupplier extends cg.m_2 implements bg.a_2 {
    public static final AlwaysFalseSupplier INSTANCE = new AlwaysFalseSupplier();

    public AlwaysFalseSupplier() {
        super(0);
    }

    @Override 
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
