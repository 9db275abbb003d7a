package app.callbacks;

/**
 * Zero-argument supplier that always returns false, shared through INSTANCE.
 */
public final class FalseSupplierB extends cg.m_2 implements bg.a_2 {

    @Override
    public final Object invoke() {
        return false;
    }

    public static final FalseSupplierB INSTANCE = new FalseSupplierB();

    public FalseSupplierB() {
        super(0);
    }
}
