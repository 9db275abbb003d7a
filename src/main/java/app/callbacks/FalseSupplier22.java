/*
 * Zero-argument Kotlin lambda whose invoke always returns Boolean.FALSE; callers can share the
 * static INSTANCE.
 */
package app.callbacks;

public final class FalseSupplier22 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public static final FalseSupplier22 INSTANCE = new FalseSupplier22();

  public FalseSupplier22() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return Boolean.FALSE;
  }
}
