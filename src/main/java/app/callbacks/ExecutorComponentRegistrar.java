/*
 * Collects unrelated static helpers alongside a component factory. Its c method returns
 * ExecutorsRegistrar.c.get(), cast to ScheduledExecutorService.
 */
package app.callbacks;

import android.os.IBinder;
import android.os.Parcel;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorComponentRegistrar implements vb.d_2 {
  @Override
  public Object c(vb.u_2 container) {
    return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
  }

  public static androidx.lifecycle.i1_2.b_2 getViewModelFactory(androidx.fragment.app.p fragment, String str) {
    androidx.lifecycle.i1_2.b_2 factory = fragment.b0().i();
    cg.l_2.e(factory, str);
    return factory;
  }


  /**
   * The parcel is recycled after its binder is read, so callers must not touch it afterwards.
   */
  public static y8.a_2 readBinderInterface(Parcel parcel) {
    IBinder readStrongBinder = parcel.readStrongBinder();
    y8.a_2 asInterface = y8.a_2.a_3.g(readStrongBinder);
    parcel.recycle();
    return asInterface;
  }

  /**
   * Maps 1 to "SUPERTYPE" and 2 to "COMMON". Any other value gives the four-letter string "null",
   * not a null reference.
   */
  public static String describeKind(int i) {
    if (i == 1) {
      return "SUPERTYPE";
    }
    return i == 2 ? "COMMON" : "null";
  }

}
