/*
 * Shared zero-argument Kotlin lambda that always answers Boolean.FALSE, reachable through the
 * static INSTANCE singleton.
 */
package app.callbacks;

public final class FalseSupplier32 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public static final FalseSupplier32 INSTANCE = new FalseSupplier32();

  public FalseSupplier32() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return Boolean.FALSE;
  }
}
