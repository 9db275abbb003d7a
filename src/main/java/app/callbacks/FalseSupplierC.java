package app.callbacks;

/**
 * Zero-argument supplier that always returns false, shared through INSTANCE.
 */
public final class FalseSupplierC extends cg.m_2 implements bg.a_2 {

    @Override
    public final Object invoke() {
        return false;
    }

    public static final FalseSupplierC INSTANCE = new FalseSupplierC();

    public FalseSupplierC() {
        super(0);
    }
}
