/*
 * Zero-argument Kotlin lambda that always yields Boolean.FALSE; the static INSTANCE lets callers
 * share one object.
 */
package app.callbacks;

public final class FalseSupplier1 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public static final FalseSupplier1 INSTANCE = new FalseSupplier1();

  public FalseSupplier1() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return Boolean.FALSE;
  }
}
