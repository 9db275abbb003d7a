package app.callbacks;

public final class FalseSupplier extends cg.m_2 implements bg.a_2 {

    public static final FalseSupplier instance = new FalseSupplier();

    public FalseSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return false;
    }
}
